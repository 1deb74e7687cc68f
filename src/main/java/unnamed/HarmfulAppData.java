/*
 * Holds one flagged app's package name, APK SHA-256 bytes and numeric category.
 */
package unnamed;

import java.util.Arrays;

public class HarmfulAppData {

    public final String packageName;

    public final byte[] apkSha256;

    public final int category;

    public HarmfulAppData(String packageName, byte[] apkSha256, int category) {
        this.packageName = packageName;
        this.apkSha256 = apkSha256;
        this.category = category;
    }


    @Override
    public String toString() {
        // Arrays.toString prints the hash bytes as a decimal list such as [12, -3, ...] rather
        // than the array's identity.
        return "HarmfulAppsData{" +
                "apkPackageName='" + packageName + '\'' +
                ", apkSha256=" + Arrays.toString(apkSha256) +
                ", apkCategory=" + category +
                '}';
    }
}
