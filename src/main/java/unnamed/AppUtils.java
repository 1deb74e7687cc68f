/*
 * Static helpers for an Android app. They cover hex and Base64 encoding of bytes, SHA-256 digests
 * of strings, of the installed APK file and of its signing certificates, and typed reads from
 * Properties that fall back to a default. They also format dates and doubles, test URL prefixes,
 * fill buffers with random bytes and name battery codes. The APK digest runs from
 * getApkSha256Base64 through getApkSha256 into computeDigest, and getBooleanProperty is built on
 * getIntProperty. The only shared state is decimalFormat, which formatDouble reads while holding
 * the class lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class AppUtils {
    /**
     * Provider name used by fillSecureRandomBytes; where the platform lacks it, that method
     * returns false.
     */
    public static final String SECURE_RANDOM_ALGORITHM = "SHA1PRNG";
    /**
     * DecimalFormat is not thread-safe, so formatDouble, which holds the class lock, is the only
     * reader in this class.
     */
    public static DecimalFormat decimalFormat = createDecimalFormat();
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Values below 16 get a leading '0' so each byte yields exactly two characters. For example
     * 0x0A gives "a", then "0a", then "0A" after uppercasing, which matches bytesToHex.
     */
    public static String bytesToHexUpper(byte[] bytes) {
        int count = bytes.length;
        StringBuffer sb = new StringBuffer(count * 2);
        for (int i = 0; i < count; i++) {
            int value = bytes[i] & 0xFF;
            if (value < 16)
                sb.append('0');
            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * The & 0xFF undoes sign extension, so byte -1 becomes 255 rather than a negative index. The
     * high nibble (255 >>> 4 = 15) and the low nibble (255 & 0x0F = 15) each map to 'F'.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hex[i * 2] = HEX_DIGITS[v >>> 4];
            hex[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hex);
    }

    /**
     * Line terminators are dropped and lines are joined with no separator, so "a\nb" yields "ab"
     * and an empty stream yields "". Bytes are decoded with the platform default charset, and the
     * stream is closed in every case.
     */
    public static String readAllLines(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder all = new StringBuilder();
        try {
            String tmp;
            while ((tmp = reader.readLine()) != null)
                all.append(tmp);

        } catch (IOException e) {
            throw e;
        } finally {
            reader.close();
        }

        return all.toString();
    }

    /**
     * A new formatter per call avoids sharing state between threads. Precision is whole seconds in
     * UTC, so the epoch formats as "1970-01-01T00:00:00Z", and Locale.US keeps the digits ASCII.
     */
    public static String formatUtcIsoDate(final Date date) {
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);
        return df.format(date);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static List<String> getSigningCertificateHashes(Context context) {
        List<String> certHashList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Signature[] sigs;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sigs = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                sigs = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return certHashList;
        }

        if (sigs != null) {
            for (Signature sig : sigs) {
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA-256");
                    md.update(sig.toByteArray());
                    certHashList.add(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }
        return certHashList;
    }

    public static String getApkSha256Base64(Context context) {
        // Encodes the 32-byte digest as 44 Base64 characters with no line breaks.
        return Base64.encodeToString(getApkSha256(context), Base64.NO_WRAP);
    }

    /**
     * getPackageCodePath gives the APK file path. Any Throwable, including a failure to open the
     * file, is printed and turned into null.
     */
    public static byte[] getApkSha256(Context context) {
        final String path = context.getPackageCodePath();
        try {
            return computeDigest(new FileInputStream(path), "SHA-256");
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure to read the package info falls back to Defaults.TARGET_SDK_VERSION.
     */
    public static int getTargetSdkVersion(Context context) {
        int targetSdkVersion;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            targetSdkVersion = Defaults.TARGET_SDK_VERSION;
        }
        return targetSdkVersion;
    }

    /**
     * DigestInputStream feeds every byte it reads into md, so the empty loop only drains the
     * stream and the buffer contents are thrown away. The finally block closes the caller's stream
     * even when reading fails.
     */
    public static byte[] computeDigest(InputStream is, String algorithmName) throws Throwable {
        MessageDigest md = MessageDigest.getInstance(algorithmName);
        try {
            InputStream digestStream = new DigestInputStream(is, md);
            byte[] buffer = new byte[2048];

            while (digestStream.read(buffer) != -1) {
            }
            digestStream.close();
        } finally {
            is.close();
        }

        return md.digest();
    }

    /**
     * Only String values are parsed, so "42" gives 42, while "4.2", a missing key or a non-String
     * value give defValue. Properties.get is the Hashtable lookup, so a defaults table passed to
     * the Properties constructor is not consulted.
     */
    public static int getIntProperty(Properties props, String key, int defValue) {
        if (props == null)
            return defValue;

        int result = defValue;

        Object value = props.get(key);

        if (value instanceof String) {
            //noinspection ConstantConditions
            String tmp = (String) props.get(key);

            if (value != null) {
                try {
                    result = Integer.parseInt(tmp);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        return result;
    }

    /**
     * Output has up to eight fraction digits and no grouping, so 2.0 gives "2" and 1.123456789
     * gives "1.12345679". The negative subpattern only supplies the "-" prefix, so -1.25 gives
     * "-1.25".
     */
    public static DecimalFormat createDecimalFormat() {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setMinusSign('-');

        return new DecimalFormat("###.########;-###", symbols);
    }

    /**
     * Synchronized on AppUtils.class so that concurrent callers do not corrupt the shared
     * formatter.
     */
    public static synchronized String formatDouble(double v) {
        return decimalFormat.format(v);
    }

    /**
     * A null or empty buffer returns false without creating a generator.
     */
    public static boolean fillSecureRandomBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return false;

        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance(AppUtils.SECURE_RANDOM_ALGORITHM);
            sr.nextBytes(bytes);
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * A missing key or a non-String value gives defValue.
     */
    public static String getStringProperty(Properties props, String key, String defValue) {
        if (props == null)
            return defValue;

        String result = defValue;

        Object value = props.get(key);

        if (value != null && value instanceof String)
            result = (String) props.get(key);

        return result;
    }

    /**
     * Output is 64 uppercase hex characters. On any exception, including the NullPointerException
     * thrown for null input, the input itself is returned.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            return bytesToHex(bytes);
        } catch (Exception e) {
            return input;
        }
    }

    public static boolean isHttpUrl(String url) {
        return !(url == null || url.length() <= 6) && url.substring(0, 7).equalsIgnoreCase("http://");
    }

    /**
     * The same rule as isHttpUrl, with an eight-character prefix.
     */
    public static boolean isHttpsUrl(String url) {
        return !(url == null || url.length() <= 7) && url.substring(0, 8).equalsIgnoreCase("https://");
    }

    /**
     * All whitespace is removed before the length test, so " \t\n" returns false.
     */
    public static boolean isNotBlank(String s) {
        if (s == null)
            return false;

        // "\\s" denotes a whitespace character class. "+" is to repeat it one or more times
        String afterReplace = s.replaceAll("\\s+", "");
        return afterReplace.trim().length() != 0;
    }

    public static boolean isHttpOrHttpsUrl(String url) {
        return url != null && url.length() != 0 && (isHttpUrl(url) || isHttpsUrl(url));
    }

    /**
     * Null text throws NullPointerException.
     */
    public static InputStream toUtf8Stream(String text) throws Exception {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * getBytes uses the platform default charset. Base64.DEFAULT wraps lines at 76 characters and
     * adds a trailing newline.
     */
    public static String base64Encode(String text) {
        if (text  == null)
            return null;

        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String orUnavailable(String v) {
        return v != null ? v : "unavailable";
    }

    /**
     * Any code with no case, including a negative one, returns null.
     */
    public static String batteryHealthName(int health) {
        String result = null;

        switch (health) {
            case 1:
                result = "UNKNOWN";
                break;
            case BatteryManager.BATTERY_HEALTH_COLD:
                result = "COLD";
                break;
            case 3:
                result = "OVERHEAT";
                break;
            case 2:
                result = "GOOD";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                result = "OVER_VOLTAGE";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                result = "UNSPECIFIED_FAILURE";
                break;
        }

        return result;
    }

    /**
     * Any status with no case returns null.
     */
    public static String batteryStatusName(int status) {
        String result = null;

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                result = "BATTERY_STATUS_CHARGING";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                result = "BATTERY_STATUS_DISCHARGING";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                result = "BATTERY_STATUS_FULL";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                result = "BATTERY_STATUS_NOT_CHARGING";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                result = "BATTERY_STATUS_UNKNOWN";
                break;
        }

        return result;
    }

    /**
     * The default is passed on as 1 or 0, and any nonzero integer counts as true. So "2" gives
     * true, while "true" cannot be parsed and gives defValue.
     */
    public static boolean getBooleanProperty(Properties props, String key, boolean defValue) {
        if (props == null)
            return defValue;

        return getIntProperty(props, key, defValue ? 1 : 0) != 0;
    }
}
