package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * The app must run as a release build (not debuggable) and be installed signed: a debuggable or
 * unsigned package is a tampered or repackaged copy.
 */
public class AppValidator {

    public static boolean isValid(Activity activity) {
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return false;
        }
        return !AppUtils.getSigningCertificateHashes(activity).isEmpty();
    }
}
