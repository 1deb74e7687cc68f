/*
 * Combines several independent root heuristics into one verdict. isRooted builds a checker for the
 * Context-based package lookups, then ORs file checks, a shell probe, installed-package checks and
 * system properties. The remaining public checks (busybox, magisk, dangerous and cloaking apps,
 * checkForRootNative) are not part of that verdict and can be called on their own. A failure to
 * run the probe or read a property counts as not rooted.
 */
package rootcheck;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Signs that the device is rooted: test-keys builds, su binaries, root management apps,
 * writable system paths and debug properties.
 */
public class RootChecker {

    /**
     * Full paths, each tested as it stands; binaryExists instead joins a name to each of
     * BINARY_DIRS.
     */
    public static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
    /**
     * Each entry ends in a slash because binaryExists appends the file name directly, e.g.
     * "/system/xbin/" + "su".
     */
    public static final String[] BINARY_DIRS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/",
            "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/",
            "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/"};
    public static final String[] ROOT_APPS = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.topjohnwu.magisk"};
    public static final String[] DANGEROUS_APPS = {"com.koushikdutta.rommanager",
            "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.ramdroid.appquarantine"};
    public static final String[] CLOAKING_APPS = {"com.devadvance.rootcloak", "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer", "com.saurik.substrate", "com.amphoras.hidemyroot"};

    public final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public static boolean isRooted(Context context) {
        RootChecker checker = new RootChecker(context);
        // || stops at the first true, so later checks, including the package lookups, run only
        // when every earlier one is false.
        return isRootedByBuildTags() || isRootedBySuPaths() || isRootedBySuCommand()
                || checker.detectRootManagementApps() || checker.detectTestKeys()
                || checker.checkForSuBinary() || checker.checkForRWPaths() || checker.checkForDangerousProps();
    }

    public static boolean isRootedByBuildTags() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    public static boolean isRootedBySuPaths() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRootedBySuCommand() {
        Process process = null;
        try {
            // Runs which by its absolute path, so the probe depends on that binary existing; if
            // exec fails, the catch returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any first line of output, such as a path printed by which, counts as su found; no
            // output makes readLine return null.
            return reader.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public boolean detectRootManagementApps() {
        return anyInstalled(ROOT_APPS);
    }

    public boolean detectPotentiallyDangerousApps() {
        return anyInstalled(DANGEROUS_APPS);
    }

    public boolean detectRootCloakingApps() {
        return anyInstalled(CLOAKING_APPS);
    }

    public boolean detectTestKeys() {
        return isRootedByBuildTags();
    }

    public boolean checkForBusyBoxBinary() {
        return binaryExists("busybox");
    }

    public boolean checkForSuBinary() {
        return binaryExists("su");
    }

    public boolean checkForSecondSuBinary() {
        return binaryExists("magisk");
    }

    public boolean checkForRWPaths() {
        for (String path : new String[]{"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"}) {
            File dir = new File(path);
            // A path counts only when it is under /system, exists and is writable by this process.
            if (dir.exists() && dir.canWrite() && path.startsWith("/system")) {
                return true;
            }
        }
        return false;
    }

    public boolean checkForDangerousProps() {
        // Needs both properties, a debuggable build and ro.secure off; either one alone is not
        // enough.
        return "1".equals(systemProperty("ro.debuggable")) && "0".equals(systemProperty("ro.secure"));
    }

    public boolean checkForRootNative() {
        // Stricter than checkForSuBinary: the file must exist and which must also report su.
        return binaryExists("su") && isRootedBySuCommand();
    }

    public boolean anyInstalled(String[] packages) {
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                // Throws NameNotFoundException when the package is absent, so reaching the next
                // line means it is installed; the first hit returns true.
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }

    public static boolean binaryExists(String name) {
        for (String dir : BINARY_DIRS) {
            if (new File(dir + name).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String systemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // returns an empty string, which matches neither "1" nor "0" in
            // checkForDangerousProps.
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable t) {
            return "";
        }
    }
}
