/*
 * One Dialog per instance, showing a bare ProgressBar that back cannot close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A modal spinner shown while a request runs. */
public class LoadingDialog {

    public final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
    }

    /**
     * The isShowing checks make repeated show or dismiss calls do nothing, so overlapping callers
     * need no bookkeeping.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
