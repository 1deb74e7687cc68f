/*
 * Callback with three outcomes of a permission request: granted, not invoked or denied.
 */
package unnamed;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionNotInvoked();

    void onPermissionDenied();
}
