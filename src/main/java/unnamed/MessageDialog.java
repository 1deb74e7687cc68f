/*
 * Builds a plain dialog in code: a white vertical layout holds the title, the message and a
 * horizontal row with the negative button, then the positive button. The constructor creates every
 * view before calling setContentView, so the public fields are usable as soon as the dialog
 * exists. The setters only change the text, listener or visibility of those views.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and two buttons (negative, positive). Either text and either button can be
 * hidden.
 */
public class MessageDialog extends Dialog {

    public final TextView titleView, messageView;
    public final Button positiveButton, negativeButton;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding is in raw pixels, not dp, so its on-screen size changes with screen density.
        root.setPadding(32, 32, 32, 32);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // The negative button is added first, so it sits before the positive one in the row, which
        // is horizontal by default.
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Does not call super, so the text goes to the built-in title view and the window title is
     * left unset.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no space and the views below it move up.
     */
    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessageVisible(boolean visible) {
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPositiveVisible(boolean visible) {
        positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNegativeVisible(boolean visible) {
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A click does not dismiss the dialog by itself; the listener has to call dismiss if the
     * dialog should close.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }
}
