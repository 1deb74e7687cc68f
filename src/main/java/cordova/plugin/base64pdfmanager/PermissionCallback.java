/*
 * Completes a deferred loadPDF call once BaseActivity reports the storage permission outcome. A
 * grant runs the same save-and-open step as the Android Q path. The other two outcomes report
 * fixed error codes through the original call's CallbackContext.
 */
package cordova.plugin.base64pdfmanager;

import unnamed.PermissionListener;

/**
 * This class is for storage permission
 */
public class PermissionCallback implements PermissionListener {

    public final ActionRunner runner;
    public final String fileName;
    public final String base64Data;

    /** Constructor initializes variables */
    public PermissionCallback(ActionRunner runner, String fileName, String base64Data) {
        this.runner = runner;
        this.fileName = fileName;
        this.base64Data = base64Data;
    }

    /**
     * Implements PermissionListener interface
     */
    @Override
    public void onPermissionGranted() {
        if (runner.plugin.savePdf(fileName, base64Data)) {
            LoadBase64PDFPlugin.notifySuccess(runner.plugin, runner.callbackContext);
        } else {
            LoadBase64PDFPlugin.notifyError(runner.plugin, "ERROR_PDF_READ", runner.callbackContext);
        }
    }

    @Override
    public void onPermissionNotInvoked() {
        // Reached when the permission result has no grant entries, as happens when the request is
        // interrupted.
        LoadBase64PDFPlugin.notifyError(runner.plugin, "PERMISSION_NOT_INVOKED", runner.callbackContext);
    }

    @Override
    public void onPermissionDenied() {
        LoadBase64PDFPlugin.notifyError(runner.plugin, "PERMISSION_DENINED", runner.callbackContext);
    }
}
