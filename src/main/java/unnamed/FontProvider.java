/*
 * A lazily made shared instance hands out system sans-serif typefaces, built by Typeface.create on
 * each call; no font files are loaded.
 */
package unnamed;

import android.graphics.Typeface;

/** The app's three type faces, taken from the system's sans-serif family. */
public class FontProvider {

    public static FontProvider instance;

    public static FontProvider getInstance() {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    public Typeface getRegular() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public Typeface getBold() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    /**
     * Medium weight comes from the separate sans-serif-medium family, not a style flag.
     */
    public Typeface getMedium() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
