package com.jalvovik.IDBI;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Root-detection service bound by IDBICordovaActivity. Status 1 means su access was found: an su
 * binary in the system paths, or Magisk's files or mounts.
 */
public class RemoteService extends Service {

    public static final String[] SU_PATHS = {"/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/sbin/.magisk", "/data/adb/magisk", "/dev/.magisk"};

    private final IRemoteService.Stub binder = new IRemoteService.Stub() {
        public int getStatus() {
            return hasSuAccess() ? 1 : 0;
        }
    };

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static boolean hasSuAccess() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("magisk")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // no mount table to read
        }
        return false;
    }
}
