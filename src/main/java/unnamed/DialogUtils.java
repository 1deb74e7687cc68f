/*
 * Shows a message either as a modal alert in a dark or light device-default theme, or as a long
 * toast; every toast method ends in showToast.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

    public static void showDarkAlert(Activity activity, String message) {
        showAlert(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert, message);
    }

    public static void showLightAlert(Activity activity, String message) {
        showAlert(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert, message);
    }

    /**
     * Not cancelable, so back or an outside tap does not close it; only OK dismisses it.
     */
    private static void showAlert(Activity activity, int theme, String message) {
        new AlertDialog.Builder(activity, theme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The dark and light message variants show the same plain toast; no theme is applied.
     */
    public static void showDarkMessage(Activity activity, String message) {
        showToast(activity, message);
    }

    public static void showLightMessage(Activity activity, String message) {
        showToast(activity, message);
    }

    /**
     * Error and success use the same toast too, with nothing marking which kind it is.
     */
    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void showSuccess(Context context, String message) {
        showToast(context, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
