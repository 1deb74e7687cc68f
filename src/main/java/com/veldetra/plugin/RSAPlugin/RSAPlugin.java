/*
 * Cordova entry point that returns device details as a JSON string. execute hands the action to
 * DeviceInfoRunnable, which passes through BaseActivity's permission gate. On a grant,
 * fetchDeviceInfo loads settings from the default shared preferences, generates a fresh RSA key
 * pair, and configures DeviceInfoClient with Properties carrying the Base64 public key and the
 * preference flags. The client's result, or any failure, is posted back to JavaScript on the UI
 * thread. A preference listener keeps the cached fields in step with later preference edits.
 */
package com.veldetra.plugin.RSAPlugin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Properties;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DeviceInfo;
import unnamed.DeviceInfoCallback;
import unnamed.DeviceInfoClient;

public class RSAPlugin extends CordovaPlugin {


    public Context activity;
    public SharedPreferences preferences;

    public int retryCount = 2;

    static public final String TAG = "RSAPlugin";

    /**
     * Kept as a string because rsa_key_size is stored as a string preference and parsed in
     * loadPreferences.
     */
    static public final String DEFAULT_KEY_SIZE = "2048";
    /**
     * Used only as the fallback for rsa_transformation; a stored value of NULL clears it instead.
     */
    static public final String DEFAULT_TRANSFORMATION = "RSA/NONE/PKCS1Padding";
    static public final int STATUS_NONE = 0;
    static public final int STATUS_WAITING = 2;
    static public final int STATUS_FAILED = 3;
    static public final int STATUS_ACTIVE = 2;
    static public final int PROGRESS_MAX = 100;
    static public final boolean DEFAULT_ROOT_LOGGING = false;
    static public final boolean DEFAULT_PAYLOAD_ENCRYPTION = false;
    static public final int TIMEOUT_MS = 30000;
    static public final int POLL_INTERVAL_MS = 2000;

    /**
     * Each fetch replaces these: privateKey holds the PKCS#8 encoding and publicKey the X.509
     * encoding, both Base64 without line breaks.
     */
    public String privateKey;
    public String publicKey;
    public int keySize;
    public String transformation;
    public boolean safetyNetEnabled;

    public boolean rootDetectionLogging;
    public boolean payloadEncryptionEnabled;
    public boolean loadKeyFromFile;

    // reacts to changes in the default shared preferences

    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // A null key names no setting, so the event is ignored.
                    if (null != key) {
                        Log.i(TAG, "Default Preference changed");
                        if (key.equals("enable_safetynet")) {
                            safetyNetEnabled = prefs.getBoolean("enable_safetynet", false);
                        }
                        if (key.equals("enable_payload_encryption") ||
                                key.equals("load_key_from_file") ||
                                key.equals("rsa_key_size") ||
                                key.equals("rsa_transformation")) {
                            // Any of these four keys reloads all four cached values together,
                            // because loadPreferences reads them as a set.
                            loadPreferences();
                        }
                        if (key.equals("enable_rootdetection_logging")) {
                            // Reads the preferences field rather than prefs; both refer to the
                            // default preferences once fetchDeviceInfo has registered this
                            // listener.
                            rootDetectionLogging = preferences.getBoolean("enable_rootdetection_logging", false);
                        }
                    }
                }
            };

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        activity = cordova.getActivity();

        try {

            // The action is checked inside the runnable, so any action that is posted successfully
            // returns true here.
            cordova.getActivity().runOnUiThread(new DeviceInfoRunnable(this,action,callbackContext));

        } catch (Exception ex) {
            Log.v("RSA::execute", ex.toString());
            return false;
        }

        return true;
    }


    public void fetchDeviceInfo(final CallbackContext callbackContext){

        try {

            Uri uri = Uri.parse("http://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            preferences = PreferenceManager.getDefaultSharedPreferences(cordova.getActivity());

            preferences.registerOnSharedPreferenceChangeListener(preferenceListener);


            safetyNetEnabled = preferences.getBoolean("enable_safetynet", false);
            rootDetectionLogging = preferences.getBoolean("enable_rootdetection_logging", false);
            loadPreferences();

            // Order matters: loadPreferences sets keySize, which generateKeyPair reads, and
            // propertiesSetup then reads the new publicKey.
            generateKeyPair();

            DeviceInfoClient deviceInfoClient = DeviceInfoClient.getInstance(cordova.getActivity());
            deviceInfoClient.reset();
            deviceInfoClient.setConfiguration(propertiesSetup());
            deviceInfoClient.requestDeviceInfo(new DeviceInfoCallback() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    // The data string is taken before clear and close are called on the
                    // DeviceInfo.
                    String jsonDeviceInfo = deviceInfo.getData();
                    deviceInfo.clear();
                    deviceInfo.close();
                    sendSuccess(RSAPlugin.this, jsonDeviceInfo, callbackContext);
                }
                @Override
                public void onFailure(Exception e) {
                    Log.v(TAG, e.toString());
                    sendError(RSAPlugin.this, "device details are not found", callbackContext);
                }
            });


        } catch (Exception ex) {
            Log.v("RSA::executeCode:", ex.toString());
            // Also covers setup failures such as a non-numeric rsa_key_size, which
            // Integer.parseInt rejects with NumberFormatException.
            sendError(RSAPlugin.this, "device details are not found", callbackContext);
        }

    }

    /**
     * Generates a new key pair of keySize bits on every call, 2048 by default. Only
     * NoSuchAlgorithmException is caught here, so other errors, such as an unsupported size,
     * propagate to fetchDeviceInfo.
     */
    public final void generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(keySize);
            KeyPair kp = keyPairGenerator.genKeyPair();
            PrivateKey privateKeyEnc = kp.getPrivate();
            PublicKey publicKeyEnc = kp.getPublic();
            byte[] privateKeyBytes = privateKeyEnc.getEncoded();
            byte[] publicKeyBytes = publicKeyEnc.getEncoded();
            privateKey = Base64.encodeToString(privateKeyBytes, Base64.NO_WRAP);
            publicKey = Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP);
            Log.i(TAG, "RSA Public Key===>" + publicKey);
        } catch (java.security.NoSuchAlgorithmException e) {
            Log.v("RSA::publicKey", e.toString());
        }
    }

    /**
     * Needs the preferences field set first, which fetchDeviceInfo does. The stored text NULL
     * turns transformation into Java null.
     */
    public final void loadPreferences() {
        payloadEncryptionEnabled = preferences.getBoolean("enable_payload_encryption", DEFAULT_PAYLOAD_ENCRYPTION);
        keySize = Integer.parseInt(preferences.getString("rsa_key_size", DEFAULT_KEY_SIZE));
        transformation = preferences.getString("rsa_transformation", DEFAULT_TRANSFORMATION);
        loadKeyFromFile = preferences.getBoolean("load_key_from_file", false);
        if (transformation.equals("NULL")) {
            transformation = null;
        }
    }


    /**
     * Writes every setting as a string. Booleans become 1 or 0, so payload encryption on gives
     * "1", and numbers are concatenated, so keySize 2048 gives "2048". When transformation is
     * null, setProperty throws NullPointerException because Properties rejects null values, and
     * fetchDeviceInfo then reports its error.
     */
    public final Properties propertiesSetup() {

        Properties properties = new Properties();
        properties.setProperty("Configuration-key", "2");
        properties.setProperty("Timeout-key", "2");
        properties.setProperty("Best-location-age-key", "3");
        properties.setProperty("Max-location-age-key", "2");
        properties.setProperty("Add-timestamp-key", "1");
        properties.setProperty("Silent-period-key", "3");
        properties.setProperty("Max-accuracy-key", "50");
        properties.setProperty("USE_Play_Integrity", "0");
        properties.setProperty("Hash-phone-number-key", "0");
        properties.setProperty("Enable-Root-Detection-Logging", "" + (rootDetectionLogging ? 1 : 0));
        properties.setProperty("Enable-payload-encryption-key", "" + (payloadEncryptionEnabled ? 1 : 0));
        properties.setProperty("Public-key", publicKey);
        properties.setProperty("Poll-safety-net-result-interval-key", "" + POLL_INTERVAL_MS);
        properties.setProperty("Public-key-size", "" + keySize);
        properties.setProperty("Public-key-transformation", transformation);

        return properties;
    }

    /**
     * The static helpers let the callback classes reach an instance. Both replies go through
     * postError or postSuccess, so they are sent on the UI thread.
     */
    public static void sendError(RSAPlugin instance, String message,
                                  final CallbackContext callbackContext) {
        instance.postError(message, callbackContext);
    }

    public static void sendSuccess(RSAPlugin instance, String message,
                                    final CallbackContext callbackContext) {
        instance.postSuccess(message, callbackContext);
    }

    /**
     * Returns the argument it was given, not a value read back from preferences.
     */
    public static boolean setSafetyNetEnabled(
            RSAPlugin instance, boolean safetyNetEnabled) {
        instance.safetyNetEnabled = safetyNetEnabled;
        return safetyNetEnabled;
    }

    public static void reloadPreferences(RSAPlugin instance) {
        instance.loadPreferences();
    }

    public static boolean setRootDetectionLogging(
            RSAPlugin instance, boolean rootDetectionLogging) {
        instance.rootDetectionLogging = rootDetectionLogging;
        return rootDetectionLogging;
    }

    public static SharedPreferences getPreferences(RSAPlugin instance) {
        return instance.preferences;
    }

    /**
     * Posts the reply to the UI thread, so it is sent there whichever thread calls this method.
     */
    public final void postError(final String error, final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.error(error);
            }
        });
    }

    public final void postSuccess(final String data, final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.success(data);
            }
        });
    }

}
