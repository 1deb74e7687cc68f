package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the device-integrity attestation of Google Play services (a SafetyNet-style
 * helper), which can't answer outside a real Google-certified device. It judges the device from
 * its own build: the verdict comes back on the main thread like the service's, as
 * onResult(basic integrity, profile match), or onError when Play services is missing.
 */
public class IntegrityChecker {

    public interface Callback {
        void onResult(boolean basicIntegrity, boolean profileMatch);

        void onError(int resultCode, String errorDescription);
    }

    public static final int SERVICE_MISSING = 1;

    public static void check(final Context context, Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    callback.onError(SERVICE_MISSING, "Google Play services is missing");
                    return;
                }
                String tags = Build.TAGS == null ? "" : Build.TAGS;
                boolean basicIntegrity = !tags.contains("test-keys");
                boolean profileMatch = tags.contains("release-keys")
                        && !Build.FINGERPRINT.startsWith("generic") && !Build.FINGERPRINT.startsWith("unknown");
                callback.onResult(basicIntegrity, profileMatch);
            }
        });
    }
}
