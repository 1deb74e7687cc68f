/*
 * Uses one fixed key per instance for both directions. encrypt produces the IV and the cipher text
 * as one Base64 string, and decrypt splits that same layout back apart.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 keyed by the SHA-256 of the key text. Each encryption draws a fresh IV, sent in
 * front of the cipher text; the result is Base64 without line breaks.
 */
public class AesCipher {

    public final SecretKeySpec secretKey;

    public AesCipher(String key) throws Exception {
        // SHA-256 always gives 32 bytes, so any key text yields an AES-256 key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        secretKey = new SecretKeySpec(hash, "AES");
    }

    public String encrypt(String plainText) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        // Example: 5 bytes of text pad to 16, giving 16 + 16 = 32 bytes, which is 44 Base64
        // characters.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String cipherText) throws Exception {
        byte[] in = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV and the rest is the cipher text; input shorter
        // than 16 bytes throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
