/*
 * Hands out the keyguard and fingerprint services, an Android Key Store instance, an AES key
 * generator tied to that store, an AES/CBC/PKCS7 cipher and the default shared preferences. The
 * Key Store, key generator and cipher lookups wrap any checked failure in a RuntimeException with
 * a short message, so callers need no try blocks.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * The system services and Android Key Store objects the fingerprint flow works with.
 */
public class SecurityComponents {
    public static final String KEY_STORE = "AndroidKeyStore";

    public final Context context;

    public SecurityComponents(Context context) {
        this.context = context;
    }

    public KeyguardManager getKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public FingerprintManager getFingerprintManager(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    public KeyStore getKeyStore() {
        try {
            // The store comes back unloaded, so the caller must call load(null) before it reads
            // keys.
            return KeyStore.getInstance(KEY_STORE);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }

    public KeyGenerator getKeyGenerator() {
        try {
            // Keys from this generator are created and kept inside the Android Key Store, not in
            // app memory.
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
    }

    /**
     * An AES/CBC/PKCS7 cipher for the key that keyStore holds; the caller initialises it.
     */
    public Cipher createCipher(KeyStore keyStore) {
        try {
            // Only the transformation is fixed here; the caller supplies the key and mode when it
            // runs init.
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
    }

    public SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
