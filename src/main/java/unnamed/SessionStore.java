/*
 * Stores the mobile number in an EncryptedSharedPreferences file named "preferences". Keys are
 * encrypted with AES256-SIV and values with AES256-GCM, under a master key kept in the Android Key
 * Store.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.cysazo.srvtuniversalsdk.managers.UpiRequestManager;

/**
 * Keeps the registered mobile number in the encrypted "preferences" file, where the request
 * manager reads it back under "mobile".
 */
public class SessionStore {
    public static final SessionStore instance = new SessionStore();

    public void setMobile(String mobile) {
        try {
            // The file is opened on each call with the request manager's app context, so that
            // context must be set before setMobile runs.
            SharedPreferences sp = EncryptedSharedPreferences.create(
                    "preferences",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    UpiRequestManager.getAppContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            sp.edit().putString("mobile", mobile).apply();
        } catch (Exception e) {
            // Any failure in key or file setup is only logged, and the number is not stored.
            Logger.error("SessionStore::setMobile : ", e.toString());
        }
    }
}
