/*
 * Supplies the key-wrapping step of PayloadEncryptor, parsing the stored Base64 public key anew on
 * each call.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Wraps the session key with the PSP's RSA public key (Base64 X.509), RSA-OAEP with SHA-256.
 */
public class KeyedPayloadEncryptor extends PayloadEncryptor {
    private final String publicKey;

    public KeyedPayloadEncryptor(String publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    protected byte[] wrapKey(byte[] sessionKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        // Both the OAEP digest and MGF1 are set to SHA-256, so the receiver must unwrap with that
        // same pair.
        cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        // With a 2048-bit key this padding fits at most 256 - 2*32 - 2 = 190 bytes, so a 32-byte
        // session key fits.
        return cipher.doFinal(sessionKey);
    }
}
