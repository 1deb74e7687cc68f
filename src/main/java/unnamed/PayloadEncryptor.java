package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Hybrid request encryption: a fresh AES-256 session key and IV encrypt the text (AES/CBC), and the
 * session key is wrapped for the receiver (wrapKey). The body is {sk, iv, ct, api}, all Base64 but
 * api, the request path.
 */
public abstract class PayloadEncryptor {
    public enum KeyEncoding { RsaBase64 }

    public String hashAlgorithm = "SHA256";
    public KeyEncoding keyEncoding = KeyEncoding.RsaBase64;
    public String path;

    protected abstract byte[] wrapKey(byte[] sessionKey) throws Exception;

    public EncryptedPayload encrypt(String plainText) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] sessionKey = new byte[32];
        byte[] iv = new byte[16];
        random.nextBytes(sessionKey);
        random.nextBytes(iv);
        JSONObject json = new JSONObject();
        json.put("sk", Base64.encodeToString(wrapKey(sessionKey), Base64.NO_WRAP));
        json.put("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
        json.put("ct", Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, sessionKey, iv,
                plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        json.put("api", path);
        return new EncryptedPayload(json, sessionKey, iv);
    }

    public static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
