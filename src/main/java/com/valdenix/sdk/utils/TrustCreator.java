/*
 * Builds a token by hashing the message with CryptLib's SHA256, encrypting that hash with the
 * hex-decoded key, and Base64-encoding the encrypted bytes.
 */
package com.valdenix.sdk.utils;

import android.util.Base64;

import com.valdenix.sdk.CryptLib;

/**
 *
 * Generate Trust Token
 */
public class TrustCreator {

    /**
     * create trust token
     *
     * @param message trust param message
     * @param key     salt
     * @return encrypted token
     */
    public static String createTrustToken(String message, String key) {
        String result = null;
        try {
            CryptLib encryptor = new CryptLib();
            CustomLogs.logMessage("Trust Creator Token", key);
            CustomLogs.logMessage("CL Trust Param Message", message);
            byte[] skey = encryptor.hexStringToByteArray(key);
            String hashedMessage = encryptor.SHA256(message);
            byte[] b64 = encryptor.encrypt(hashedMessage, skey);
            // NO_WRAP keeps the token on a single line with no trailing newline.
            result = Base64.encodeToString(b64, Base64.NO_WRAP);
            CustomLogs.logMessage("trust", result);
        } catch (Exception e) {
            // Any exception from the steps above leaves result null, so null is the failure signal
            // that callers must check for.
            CustomLogs.logMessage("Error", e.getMessage());

        }
        return result;
    }


}
