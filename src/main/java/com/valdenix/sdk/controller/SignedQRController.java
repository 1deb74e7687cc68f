/*
 * Checks a signed QR by verifying a SHA-256 ECDSA signature over the QR text. verifySignedQr first
 * rejects an empty public key or empty QR data by throwing UPISDKException. It then calls
 * verifyQrSignature and reports the boolean result through the callback. verifyQrSignature decodes
 * the Base64 X.509 public key and splits the QR data at "&sign=". It verifies the signature
 * against the UTF-8 bytes of the text before the marker, returning false on any exception.
 */
package com.valdenix.sdk.controller;

import android.text.TextUtils;
import android.util.Base64;

import com.evlaza.upiint.schema.UPI20.RequestSignedQR;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.utils.CustomLogs;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;


public class SignedQRController {

    /**
     * This method can be used to verify signed QR
     *
     * @param requestSignedQR
     * @param callback
     */
    public static void verifySignedQr(RequestSignedQR requestSignedQR, APICallback<String> callback) throws UPISDKException {

        //validating parameters
        if (TextUtils.isEmpty(requestSignedQR.getPublicKey())) {
            CustomLogs.logMessage("message", " inv1.alid public key");
            // Validation failures throw before any callback runs, so a caller gets either this
            // exception or one callback call.
            throw new UPISDKException(SDKErrorCodes.ERR00098);
        }

        if (TextUtils.isEmpty(requestSignedQR.getQrData())) {
            CustomLogs.logMessage("message", " invalid QR");
            throw new UPISDKException(SDKErrorCodes.ERR00098);
        }

        //VERIFY QR
        if (verifyQrSignature(requestSignedQR)) {
            callback.onSuccess("QR is a signed one.");
        } else {
            callback.onFailure("Intent is tampered or corrupt",null);
        }
    }

    /**
     * This method can be used to verify the ECDSA signature of a signed QR
     *
     * @param signedQR
     * @return true if the signature is valid
     */
    public static boolean verifyQrSignature(RequestSignedQR signedQR) {
        try {
            byte[] pubKeyBytes = Base64.decode(signedQR.getPublicKey(), Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyBytes);
            // Moves the provider that serves SHA256withECDSA to position 1 in the process-wide
            // provider list, which changes provider lookups for the whole process.
            Provider provider = Signature.getInstance("SHA256withECDSA").getProvider();
            Security.insertProviderAt(provider, 1);
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            System.out.println("\npubKey:" + pubKey.toString());

            String[] arr = signedQR.getQrData().split("&sign=");

            byte[] signature = Base64.decode(arr[1], Base64.NO_WRAP);
            System.out.println("\nDecoded Signature: " + new BigInteger(1, signature).toString(16));

            final Signature sign = Signature.getInstance("SHA256withECDSA");
            sign.initVerify(pubKey);
            sign.update(arr[0].getBytes("UTF-8"));
            final boolean verifyResult = sign.verify(signature);
            System.out.println("\nSignature Verify Result:" + verifyResult);

            return verifyResult;
        } catch (Exception e) {
            System.out.print(e);
        }
        return false;

    }
}
