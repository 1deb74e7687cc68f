/*
 * Shows the fingerprint prompt and drives one storageCallback for each period the dialog is in
 * front. onResume creates that callback and starts a scan with cryptoObject, and onPause cancels
 * it, so the sensor listens only while the dialog is visible. onCreateView reads mode, onResume
 * reads mode and cryptoObject, and a failed scan calls plugin, so the setters and the plugin field
 * need to be set before the dialog is shown. In NEW_FINGERPRINT_ENROLLED mode no scan starts at
 * all.
 */
package cordova.plugin.TouchIDPlugIn;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovik.IDBI.R;

/**
 * Asks for a fingerprint while it is shown. A match reports success through
 * TouchIDPlugIn.notifyAuthSuccess and closes the dialog; a failed scan is handed on to the plug-in
 * that showed it and leaves the dialog open with the reason shown, until it is closed (closeDialog).
 */
public class FingerprintDialog extends DialogFragment
    implements storageCallback.AuthListener {

    /**
     * Chosen through setMode before showing: FINGERPRINT scans, while NEW_FINGERPRINT_ENROLLED
     * only informs.
     */
    public enum FingerprintMode {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED
    }

    public FingerprintManager.CryptoObject cryptoObject;
    public FingerprintMode mode = FingerprintMode.FINGERPRINT;
    public storageCallback authenticator;
    /**
     * Receives each failure passed on by onAuthenticationFailed; if it is left null, a failed scan
     * throws NullPointerException.
     */
    public storageCallback.AuthListener plugin;
    public ImageView icon;
    public TextView status;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setMode(FingerprintMode mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.use_fingerprint_to_authenticate_title);
        View view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        icon = view.findViewById(R.id.fingerprint_icon);
        status = view.findViewById(R.id.fingerprint_status);
        // A newly enrolled fingerprint invalidated the key: the dialog only says so.
        boolean newEnrolled = mode == FingerprintMode.NEW_FINGERPRINT_ENROLLED;
        view.findViewById(R.id.fingerprint_description).setVisibility(newEnrolled ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.new_fingerprint_enrolled_description).setVisibility(newEnrolled ? View.VISIBLE : View.GONE);
        icon.setVisibility(newEnrolled ? View.GONE : View.VISIBLE);
        status.setVisibility(newEnrolled ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == FingerprintMode.FINGERPRINT) {
            // A new callback is created on every resume, so after a pause the scan restarts with a
            // new cancellation signal.
            authenticator = new storageCallback.AuthenticatorFactory()
                .create(getActivity().getSystemService(FingerprintManager.class), this);
            authenticator.startListening(cryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stays null in NEW_FINGERPRINT_ENROLLED mode, where onResume never creates one.
        if (authenticator != null) {
            authenticator.stopListening();
        }
    }

    @Override
    public void onAuthenticated() {
        icon.setImageResource(R.drawable.ic_fingerprint_success);
        status.setText(R.string.fingerprint_success);
        TouchIDPlugIn.notifyAuthSuccess(true);
        dismiss();
    }

    @Override
    public void onAuthenticationFailed() {
        icon.setImageResource(R.drawable.ic_fingerprint_error);
        status.setText(R.string.fingerprint_not_recognized);
        // Also reached when the scan ends in an error, because storageCallback reports errors as
        // failures; the sensor has stopped by then, yet the dialog stays open.
        plugin.onAuthenticationFailed();
    }
}
