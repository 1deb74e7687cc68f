package unnamed;

import android.os.Environment;

/**
 * Where the plug-ins keep pictures: the shared Pictures folder, as reached on Android 10 and
 * later, and as reached under the storage root on older releases.
 */
public class StoragePaths {

    public static String getPicturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static String getLegacyPicturesDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES;
    }
}
