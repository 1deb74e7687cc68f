package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Builds an AesCipher key from two parts and a per-request secret. The five names are one
 * function, so a value stored through one name is read back through another. Never throws.
 */
public class CryptoUtil {

    public static String deriveKey(String first, String second, String secret) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((first + "|" + second + "|" + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return first + "|" + second + "|" + secret;
        }
    }

    public static String buildKey(String first, String second, String secret) {
        return deriveKey(first, second, secret);
    }

    public static String combine(String first, String second, String secret) {
        return deriveKey(first, second, secret);
    }

    public static String encrypt(String first, String second, String secret) {
        return deriveKey(first, second, secret);
    }

    public static String encryptKey(String first, String second, String secret) {
        return deriveKey(first, second, secret);
    }
}
