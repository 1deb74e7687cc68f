package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The block cipher steps of the common-library app registration token.
 */
public class CipherUtils {
    public static int blockSize = 16;

    /** SHA-256 of the input followed by the nonce. */
    public static byte[] deriveHash(String input, String nonce) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest((input + nonce).getBytes(StandardCharsets.UTF_8));
    }

    /** AES/CBC/PKCS5 under the key, the IV being the first block of the Base64 nonce. */
    public static byte[] encryptBlock(byte[] data, byte[] key, String nonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOf(Base64.decode(nonce, Base64.DEFAULT), blockSize)));
        return cipher.doFinal(data);
    }
}
