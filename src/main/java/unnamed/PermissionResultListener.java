/*
 * Callback for a permission result, with each outcome returning a boolean.
 */
package unnamed;

public interface PermissionResultListener {

    boolean onPermissionGranted();

    boolean onPermissionDenied();
}
