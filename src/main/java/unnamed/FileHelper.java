package unnamed;

import java.io.File;
import java.io.IOException;

public class FileHelper {

    /**
     * Makes the file's folders and the empty file itself, so a writer or the camera can fill it.
     * Returns false when it could not be made.
     */
    public static boolean prepareFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Logger.error("FileHelper::prepareFile : ", e.toString());
            return false;
        }
    }
}
