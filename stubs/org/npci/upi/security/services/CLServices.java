/* Stand-in for the NPCI UPI common library (CL) service, which can't be had: it binds at once,
   hands out device challenges, registers the app against the token derived from the challenge,
   and answers getCredential with credential blocks encrypted under the PSP's list-keys public key.
   The digits a user would type on the CL keypad are read from the system properties
   npci.cl.<SUBTYPE> (e.g. npci.cl.MPIN); a missing or wrong-length entry is reported as an error. */
package org.npci.upi.security.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CLServices {
    private static CLServices clServices;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences store;
    private Runnable pendingAfterOtp;

    private CLServices(Context context) {
        store = context.getSharedPreferences("npci_cl", Context.MODE_PRIVATE);
    }

    public static void initService(Context context, ServiceConnectionStatusNotifier notifier) {
        if (clServices != null) {
            throw new IllegalStateException("Service already initiated");
        }
        CLServices services = new CLServices(context);
        clServices = services;
        services.handler.post(() -> notifier.serviceConnected(services));
    }

    public void unbindService() {
        if (clServices == this) {
            clServices = null;
        }
    }

    /** A fresh challenge for the device; type is "initial" or "rotate". */
    public String getChallenge(String type, String deviceId) {
        if (!"initial".equals(type) && !"rotate".equals(type)) {
            return null;
        }
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        String challenge = Base64.encodeToString(random, Base64.NO_WRAP);
        store.edit().putString("challenge_" + deviceId, challenge).apply();
        return challenge;
    }

    /**
     * The token the PSP fetched for the challenge is SHA-256(challenge); the app proves it holds it
     * by sending AES-CBC(token, iv = nonce) of SHA-256(appId|mobile|deviceId + nonce).
     */
    public boolean registerApp(String appId, String mobile, String deviceId, String token, String nonce) {
        String challenge = store.getString("challenge_" + deviceId, null);
        if (challenge == null || token == null || nonce == null) {
            return false;
        }
        try {
            byte[] key = sha256(challenge.getBytes(StandardCharsets.UTF_8));
            byte[] hash = sha256((appId + "|" + mobile + "|" + deviceId + nonce).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOf(Base64.decode(nonce, Base64.DEFAULT), 16)));
            if (!Arrays.equals(cipher.doFinal(hash), Base64.decode(token, Base64.DEFAULT))) {
                return false;
            }
            store.edit().putString("registered_" + deviceId, appId + "|" + mobile).apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void getCredential(String keyCode, String keysXml, String credAllowed, String config,
                              String payload, String payee, String trust, String locale,
                              CLRemoteResultReceiver receiver) {
        try {
            JSONObject payloadJson = new JSONObject(payload);
            String deviceId = payloadJson.optString("deviceId");
            if (!store.contains("registered_" + deviceId)) {
                handler.post(() -> receiver.send(0, error("L05", "App not registered")));
                return;
            }
            JSONArray creds = new JSONObject(credAllowed).getJSONArray("CredAllowed");
            boolean otp = false;
            for (int i = 0; i < creds.length(); i++) {
                otp |= "OTP".equals(creds.getJSONObject(i).getString("subtype"));
            }
            Runnable collect = () -> receiver.send(1, collect(keyCode, keysXml, creds, payloadJson));
            if (otp) {
                pendingAfterOtp = collect;
                handler.post(() -> receiver.send(2, new Bundle()));
            } else {
                handler.post(collect);
            }
        } catch (Exception e) {
            handler.post(() -> receiver.send(0, error("L01", "Invalid input: " + e.getMessage())));
        }
    }

    /** Messages from the app; TRIGGERED_OTP_RESPONSE with status "0" lets a held credential entry go on. */
    public void execute(String command) {
        try {
            JSONObject json = new JSONObject(command);
            if ("TRIGGERED_OTP_RESPONSE".equals(json.getString("type")) && pendingAfterOtp != null) {
                Runnable next = pendingAfterOtp;
                pendingAfterOtp = null;
                if ("0".equals(json.getJSONObject("data").optString("status"))) {
                    handler.post(next);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private Bundle collect(String keyCode, String keysXml, JSONArray creds, JSONObject payload) {
        try {
            Matcher key = Pattern.compile("<key[^>]*ki=\"([^\"]*)\"[^>]*>\\s*<keyValue>([^<]*)</keyValue>").matcher(keysXml);
            if (!key.find()) {
                return error("L02", "No key in list-keys payload");
            }
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(key.group(2).trim(), Base64.DEFAULT)));
            String action = payload.getJSONArray("credType").getString(0);
            String txnId = payload.getJSONArray("txnId").getString(0);
            byte[] payloadHash = sha256(payload.toString().getBytes(StandardCharsets.UTF_8));
            HashMap<String, String> blocks = new HashMap<>();
            for (int i = 0; i < creds.length(); i++) {
                JSONObject cred = creds.getJSONObject(i);
                String subtype = cred.getString("subtype");
                String digits = System.getProperty("npci.cl." + subtype);
                if (digits == null || !digits.matches("\\d+") || digits.length() != cred.optInt("dLength", digits.length())) {
                    return error("U69", "Entry cancelled or invalid for " + subtype);
                }
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, publicKey);
                String encrypted = Base64.encodeToString(rsa.doFinal((digits + "|" + txnId).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP)
                        + "|" + Base64.encodeToString(payloadHash, Base64.NO_WRAP);
                JSONObject data = new JSONObject().put("code", keyCode).put("ki", key.group(1))
                        .put("encryptedBase64String", encrypted);
                JSONObject block = new JSONObject().put("type", cred.getString("type")).put("subType", subtype).put("data", data);
                blocks.put(subtype, new JSONObject().put(action, block.toString()).toString());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("credBlocks", blocks);
            return bundle;
        } catch (Exception e) {
            return error("L01", "Invalid input: " + e.getMessage());
        }
    }

    private static Bundle error(String code, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("error", "{\"errorCode\":\"" + code + "\",\"errorText\":\"" + text + "\"}");
        return bundle;
    }

    private static byte[] sha256(byte[] input) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(input);
    }
}
