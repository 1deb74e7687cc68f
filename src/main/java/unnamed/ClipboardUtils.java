package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Utils about clipboard.
 */
public final class ClipboardUtils {

    /**
     * Construction always throws, because every member is static.
     */
    public ClipboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Copy the text to clipboard.
     *
     * @param text The text.
     */
    public static void copyText(final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the package name from Utils.getApp().
        clipboard.setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
    }

    /**
     * Copy the text to clipboard.
     *
     * @param label The label.
     * @param text  The text.
     */
    public static void copyTextWithLabel(final CharSequence label, final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Return the text of clipboard.
     *
     * @return the text of clipboard.
     */
    public static CharSequence getClipText() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData;
        // Only the first item is read. coerceToText turns non-text items into text, and an empty
        // string replaces null when there is no clip or text.
        if ((clipData = clipboard.getPrimaryClip()) != null) {
            if (clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).coerceToText(Utils.getApp());
                if (text != null) return text;
            }
        }
        return "";
    }

    /**
     * Return the label of clipboard.
     *
     * @return the label of clipboard.
     */
    public static CharSequence getClipLabel() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipDescription clipDescription;
        if ((clipDescription = clipboard.getPrimaryClipDescription()) != null) {
            CharSequence label = clipDescription.getLabel();
            // Returns an empty string rather than null when there is no clip or no label.
            if (label != null) return label;
        }
        return "";
    }

    /**
     * Add the listener of clipboard.
     *
     * @param listener The listener.
     */
    public static void addClipChangedListener(final ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Remove the listener with the same instance later, or it stays registered.
        clipboard.addPrimaryClipChangedListener(listener);
    }

    /**
     * Remove the listener of clipboard.
     *
     * @param listener The listener.
     */
    public static void removeClipChangedListener(final ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.removePrimaryClipChangedListener(listener);
    }

    /**
     * Clear the clipboard.
     */
    public static void clearClip() {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // This leaves an empty clip with a null label, so getClipText and getClipLabel both return
        // an empty string afterwards.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
    }
}
