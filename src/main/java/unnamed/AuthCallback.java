package unnamed;

/**
 * Outcome of the fingerprint permission request in TouchIDPlugIn.SettingsActivity.
 */
public interface AuthCallback {
    void onPermissionGranted();

    void onPermissionCancelled();

    void onPermissionFailed();
}
