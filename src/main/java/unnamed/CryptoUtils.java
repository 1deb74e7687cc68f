/*
 * Makes random alphanumeric strings and encrypts text with AES-CBC under a key hashed from any
 * string; one shared SecureRandom feeds both.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The last transaction string hashed for the UPI common library's trust value. */
    public static String hashInput;

    /**
     * Each character is drawn uniformly from the 62 in CHARS; length 0 gives an empty string, and
     * a negative length throws from the StringBuilder constructor.
     */
    public static String randomKey(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    /** AES/CBC under SHA-256 of the key; the random IV goes in front of the cipher text, Base64. */
    public static String encrypt(String plainText, String key) throws Exception {
        // A new IV per call means the same text and key give different output each time; a
        // decrypter takes the first 16 bytes as the IV.
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Example: 5 bytes of text pad to one 16-byte block, so out holds 32 bytes and Base64
        // turns it into 44 characters.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }


    private static SecretKeySpec secretKey(String key) throws Exception {
        // A key string of any length becomes a 32-byte digest, so the cipher always runs as
        // AES-256.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
