/*
 * Implements a Cordova plugin with three actions: isTouchIDAvaialable reports whether fingerprint
 * hardware exists, isTouchID shows a fingerprint dialog backed by a Key Store key, and closeDialog
 * dismisses that dialog. Security objects live in static fields that initSecurityComponents fills
 * once and that later calls reuse. The latest CallbackContext is also static, so notifyAuthSuccess
 * and the listener methods answer whichever call came last. For isTouchID, a fresh key is
 * generated, the cipher is initialised with it and wrapped in a CryptoObject, and the dialog is
 * shown with that object. Results reach JavaScript as 'y' through success and 'n' through error.
 */
package cordova.plugin.TouchIDPlugIn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.jalvovik.IDBI.R;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

import unnamed.DialogUtils;
import unnamed.PreferenceHelper;
import unnamed.SecurityComponents;

public class TouchIDPlugIn extends CordovaPlugin
    implements storageCallback.AuthListener {

    /**
     * Alias for our key in the Android Key Store
     */
    public static final String KEY_ALIAS = "my_key";
    public static final String FRAGMENT_TAG = "myFragment";
    /**
     * A non-null value marks the static fields below as filled, and initSecurityComponents then
     * skips all work.
     */
    public static SecurityComponents securityComponents;
    public static KeyguardManager keyguardManager;
    public static FingerprintManager fingerprintManager;
    public static FingerprintDialog dialog;
    public static KeyStore keyStore;
    public static KeyGenerator keyGenerator;
    public static Cipher cipher;
    public static SharedPreferences preferences;
    public static Activity activity;
    public static boolean waitingForAuth;
    public static boolean fingerprintStarted;
    /**
     * Overwritten by every execute call; the dialog, the listener methods and notifyAuthSuccess
     * all answer whichever call came last.
     */
    public static CallbackContext callbackContext;
    public static Context appContext;
    public storageCallback authenticator;
    public boolean checkStarted = false;

    /**
     * Same alias and key parameters as the activity's version: CBC, PKCS7 and user authentication
     * required; relies on keyStore and keyGenerator from initSecurityComponents.
     */
    @TargetApi(23)
    public static void generateKeyStoreKey() {
        try {
            keyStore.load(null);
            keyGenerator.init(new
                KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
            keyGenerator.generateKey();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        } catch (CertificateException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The body runs only while securityComponents is null, so the first context passed in supplies
     * every static field.
     */
    public static void initSecurityComponents(Context context) {
        try {
            if (securityComponents == null) {
                securityComponents =
                    new SecurityComponents(context);
                keyguardManager = securityComponents.getKeyguardManager(context);
                fingerprintManager = securityComponents
                    .getFingerprintManager(context);
                dialog = new FingerprintDialog();
                keyStore = securityComponents.getKeyStore();
                keyGenerator = securityComponents.getKeyGenerator();
                cipher = securityComponents.createCipher(keyStore);
                preferences = securityComponents.getPreferences(context);
            }
        } catch (Exception e) {
            Log.e("TouchIDPlugIn::init : ", e.toString());
        }
    }

    /**
     * Any listener from an earlier call is stopped first. Missing hardware or no enrolled
     * fingerprint yields error("n"). Any exception also yields error("n").
     */
    public void showTouchIdDialog(CallbackContext callbackContext) {
	    try {
	        checkStarted = true;
            if (authenticator != null) {
                authenticator.stopListening();
            }
            // appContext must already have been set by execute, since the static fields are filled
            // from it.
            initSecurityComponents(appContext);
            if (!isFingerprintHardwareAvailable()) {
                /**
                 * Your device doesn't support fingerprint authentication
                 */
                callbackContext.error("n");
                return;
            }
            // No fingerprint is enrolled on the device
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                // The message is styled by the stored themeType before the error is returned.
                PreferenceHelper.init(activity);
                if (PreferenceHelper.getString(activity, "themeType").equalsIgnoreCase("Dark")) {
                    DialogUtils.showDarkMessage(activity, activity.getString(R.string.fingerprint_not_registered));
                } else {
                    DialogUtils.showLightMessage(activity, activity.getString(R.string.fingerprint_not_registered));
                }

                callbackContext.error("n");
                return;
            }
            // Set up the crypto object for later. The object will be
            // authenticated by use of the fingerprint.
            generateKeyStoreKey();
            dialog.plugin = this;
            // initCipher returns false only for KeyPermanentlyInvalidatedException; both branches
            // wrap the same cipher in a CryptoObject and differ only in the dialog mode.
            if (initCipher()) {
                // Show the fingerprint dialog.

                dialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));


                // The preference defaults to true, so FINGERPRINT mode is set when it is absent;
                // when it is false, the dialog keeps whatever mode it already had.
                if (preferences.getBoolean(activity.getString(R.string.use_fingerprint_to_authenticate_key),
                    true)) {
                    dialog.setMode(FingerprintDialog.FingerprintMode.FINGERPRINT);
                }
                // Back presses and outside taps cannot dismiss the dialog, so it closes only
                // through its own handling or the closeDialog action.
                dialog.setCancelable(false);
                dialog.show(activity.getFragmentManager(), FRAGMENT_TAG);
            } else {
                // This happens if the lock screen has been disabled or a fingerprint
                // got enrolled.
                dialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));

                dialog.setMode(FingerprintDialog.FingerprintMode.NEW_FINGERPRINT_ENROLLED);
                dialog.setCancelable(false);
                dialog.show(activity.getFragmentManager(), FRAGMENT_TAG);
            }
        } catch (Exception e) {
            // Also catches a RuntimeException from key generation or from initCipher.
            Log.e("TouchIDPlugIn::show : ", e.toString());
            callbackContext.error("n");
        }
    }

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) {

        // Context and activity are refreshed on every call; a failure here is ignored and the
        // earlier values are kept.
        try {
            appContext = cordova.getContext();
            activity = cordova.getActivity();
        } catch (Exception e) {

        }

        if (action != null) {
            try {

                TouchIDPlugIn.callbackContext = callbackContext;

                activity = cordova.getActivity();
                // An authenticator from an earlier call is stopped only for isTouchID; for the
                // other actions it is replaced without being stopped.
                if (authenticator != null && action.equalsIgnoreCase("isTouchID")) {
                    authenticator.stopListening();
                }
                // A new authenticator is created for every action, with this plugin as its
                // AuthListener.
                authenticator = new storageCallback.AuthenticatorFactory().create(new SecurityComponents(activity).getFingerprintManager(appContext), this);
                if (action.equalsIgnoreCase("isTouchIDAvaialable")) {
                    checkAvailability(TouchIDPlugIn.callbackContext);

                } else if (action.equalsIgnoreCase("isTouchID")) {
                    // The dialog work is posted to the UI thread, so execute returns true before
                    // it runs and the result arrives later through the stored callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           showTouchIdDialog(TouchIDPlugIn.callbackContext);
                        }
                    });
                }else if(action.equalsIgnoreCase("closeDialog")){
                        // Dismisses only a dialog that is both added and visible; in every other
                        // case it replies with an error.
                        if(dialog != null && dialog.isVisible() && dialog.isAdded()){
                            dialog.dismiss();
                            TouchIDPlugIn.callbackContext.success("Closed");
                            return true;
                        }
                    TouchIDPlugIn.callbackContext.error("Dialog not found");
                }
                // Unrecognised actions also return true without touching the callback; false comes
                // only from a null action or an exception above.
                return true;
            } catch (Exception e) {
                Log.e("TouchID::execute : ", e.toString());
            }
        }
        return false;
    }

    /**
     * After loading the Key Store, the key is read back by alias and the cipher is set up to
     * encrypt with it; invalidation yields false, and any other failure is rethrown.
     */
    @TargetApi(23)
    public final boolean initCipher() {
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (Exception e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Reports only whether hardware is present, not whether a fingerprint is enrolled: 'y' through
     * success when it is detected, 'n' through error otherwise.
     */
    public void checkAvailability(CallbackContext callbackContext) {
        initSecurityComponents(appContext);
        if (isFingerprintHardwareAvailable()) {
            callbackContext.success("y");
        } else {
            callbackContext.error("n");
        }

    }

    /**
     * Static, so it can be called without a plugin instance; it answers the latest stored callback
     * with 'y' on the UI thread, and a false argument does nothing.
     */
    public static void notifyAuthSuccess(boolean successful) {
        if (successful) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (waitingForAuth) {
                        waitingForAuth = false;
                    }
                    callbackContext.success("y");
                }
            });
        }
    }

    /**
     * A failed attempt answers the stored callback with error 'n'; the authenticator is not
     * stopped here.
     */
    @Override
    public void onAuthenticationFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callbackContext.error("n");
            }
        });
    }

    /**
     * Stops listening and clears waitingForAuth but does not call the callback; the 'y' for a
     * successful scan is sent by notifyAuthSuccess instead.
     */
    @Override
    public void onAuthenticated() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    authenticator.stopListening();
                } catch (Exception e) {
                    Log.e("SA::onAuthenticated : ", e.toString());
                }
                if (waitingForAuth) {
                    waitingForAuth = false;
                }
            }
        });

    }

    /**
     * Needs fingerprintManager from initSecurityComponents, which both callers run first.
     */
    public boolean isFingerprintHardwareAvailable() {
        return fingerprintManager.isHardwareDetected();
    }
}
