package unnamed;

import java.util.Locale;

/**
 * PermissionPlugin's action names a permission: either its full name ("android.permission.CAMERA")
 * or the constant's name in android.Manifest.permission ("CAMERA", "camera").
 */
public class PermissionMapper {

    public static String toPermission(String key) {
        if (key.contains(".")) {
            return key;
        }
        return "android.permission." + key.toUpperCase(Locale.ROOT);
    }
}
