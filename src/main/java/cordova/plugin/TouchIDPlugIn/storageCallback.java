package cordova.plugin.TouchIDPlugIn;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for one fingerprint on behalf of an AuthListener. A match reaches it as authenticated;
 * a finger that is not recognised (the sensor keeps listening) or an error that ends the scan
 * reaches it as failed.
 */
public class storageCallback extends FingerprintManager.AuthenticationCallback {

    public interface AuthListener {
        void onAuthenticated();

        void onAuthenticationFailed();
    }

    public static class AuthenticatorFactory {
        public storageCallback create(FingerprintManager fingerprintManager, AuthListener listener) {
            return new storageCallback(fingerprintManager, listener);
        }
    }

    public final FingerprintManager fingerprintManager;
    public final AuthListener listener;
    public CancellationSignal cancellationSignal;

    public storageCallback(FingerprintManager fingerprintManager, AuthListener listener) {
        this.fingerprintManager = fingerprintManager;
        this.listener = listener;
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        cancellationSignal = null;
        listener.onAuthenticated();
    }

    @Override
    public void onAuthenticationFailed() {
        listener.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Cancelling through stopListening also ends here; that is no failure.
        if (cancellationSignal != null) {
            cancellationSignal = null;
            listener.onAuthenticationFailed();
        }
    }
}
