/*
 * Obtains fingerprint permission on behalf of a caller and relays fingerprint results to the web
 * page. When the activity starts with the FINGERPRINT_PERMISSION extra and authCallback already
 * stored, onCreate runs the permission check. If both permissions are held, the activity finishes
 * at once with onPermissionGranted; otherwise it asks for them, and onRequestPermissionsResult
 * turns the answer into a granted, cancelled or failed callback. Authentication results arrive
 * through storageCallback.AuthListener and are forwarded to deviceObj.authSuccess in the web view
 * as 'y' or 'n', with the UI-thread runnables reaching the activity through the static instance
 * set in onCreate.
 */
package cordova.plugin.TouchIDPlugIn;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Inject;

import org.apache.cordova.CordovaActivity;

import unnamed.AuthCallback;
import unnamed.DialogUtils;
import unnamed.PreferenceHelper;
import unnamed.SecurityComponents;

public class SettingsActivity extends CordovaActivity
		implements storageCallback.AuthListener {
	/**
	 * Alias for our key in the Android Key Store
	 */
	public static final String KEY_ALIAS = "my_key";
	public static final int FLAG_ONE = 1;
	/**
	 * Used for the first request and for the retry from the confirm dialog, and matched in
	 * onRequestPermissionsResult.
	 */
	public static final int FINGERPRINT_PERMISSION_REQUEST = 98751;
	/**
	 * Set in onCreate; getInstance returns null before then.
	 */
	public static SettingsActivity instance;
	/**
	 * Static so a caller can store it before the activity exists and onCreate can read it back.
	 */
	public static AuthCallback authCallback;
	public KeyguardManager keyguardManager;
	public FingerprintManager fingerprintManager;
	@Inject
	public FingerprintDialog dialog;
	public boolean authPending;
	public boolean authRequested;
	public KeyStore keyStore;
	public KeyGenerator keyGenerator;
	public Cipher cipher;
	public SharedPreferences preferences;
	public Activity activity;
	public storageCallback authenticator;

	public SettingsActivity() {
		authPending = false;
		authRequested = false;
	}
	/**
	 * A null callback closes the activity without reporting anything; otherwise the callback is
	 * stored statically and the permission check runs.
	 */
	public void setAuthCallback(AuthCallback callback) {
		try {
			if (callback == null) {
				finish();
				return;
			}
			SettingsActivity.authCallback = callback;
			checkPermissionAndProceed(SettingsActivity.authCallback);
		} catch (Exception e) {
			Log.e("SA::checkIfSTORAGEPe : ", e.toString());
		}
	}
	/**
	 * Returns true only when both USE_FINGERPRINT and BODY_SENSORS are granted;
	 * checkSelfPermission requires API 23.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public final boolean hasFingerprintPermission() {
		try {
			int permissionStorage = checkSelfPermission(
					Manifest.permission.USE_FINGERPRINT);
			int permissionState = checkSelfPermission(
					Manifest.permission.BODY_SENSORS);
			if (permissionStorage != PackageManager.PERMISSION_GRANTED
					|| permissionState != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		} catch (Exception e) {
			Log.e("BA::cIUGP : ", e.toString());
		}
		return true;
	}
	/**
	 * Performs the same two checks as hasFingerprintPermission.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public final boolean hasBodySensorPermission() {
		try {
			int permissionStorage = checkSelfPermission(
					Manifest.permission.USE_FINGERPRINT);

			int permissionState = checkSelfPermission(
					Manifest.permission.BODY_SENSORS);

			if (permissionStorage != PackageManager.PERMISSION_GRANTED
					|| permissionState != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		} catch (Exception e) {
			Log.e("BA::cIUGP : ", e.toString());
		}
		return true;
	}
	/**
	 * Creates a key under KEY_ALIAS for encryption and decryption with CBC and PKCS7 padding that
	 * the Key Store releases only after user authentication; keyStore and keyGenerator must
	 * already be set by initSecurityComponents, and each checked failure is rethrown unchecked.
	 */
	@TargetApi(23)
	public void generateKeyStoreKey() {
		try {
			// The Android Key Store has to be loaded with a null parameter before keys can be
			// created in it.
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
	 * Builds its SecurityComponents from the static instance, so it must run after onCreate; the
	 * cipher is created from the keyStore obtained just before it.
	 */
	public void initSecurityComponents() {
		SecurityComponents securityComponents =
				new SecurityComponents(SettingsActivity.getInstance());
		keyguardManager = securityComponents.getKeyguardManager(this);
		fingerprintManager = securityComponents
				.getFingerprintManager(this);
		dialog = new FingerprintDialog();
		keyStore = securityComponents.getKeyStore();
		keyGenerator = securityComponents.getKeyGenerator();
		cipher = securityComponents.createCipher(keyStore);
		preferences = securityComponents.getPreferences(SettingsActivity.getInstance());
	}
	/**
	 * On success, tells the page 'y' on the UI thread and shows a confirmation message styled by
	 * the stored themeType; a false result does nothing.
	 */
	public void handleAuthResult(boolean successful) {
		if (successful) {
			SettingsActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SettingsActivity.getInstance().loadUrl("javascript:deviceObj.authSuccess('y')");
					if (authPending) {
						authPending = false;
					}
				}
			});
			// The preference helper is initialised before the theme setting is read.
			PreferenceHelper.init(this);
			if (PreferenceHelper.getString(this, "themeType").equalsIgnoreCase("Dark")) {
				DialogUtils.showDarkMessage(this, "You have successfully set your TouchID. Please use this for logging into Contoso app.");
			} else {
				String msg = "You have successfully set your TouchID. Please use this for logging into Contoso app.";
				DialogUtils.showLightMessage(this, msg);
			}
		}
	}
	/**
	 * A null callback returns without finishing. When permission is missing, the request is made
	 * and the activity stays open to receive the answer; otherwise the activity finishes before
	 * onPermissionGranted runs.
	 */
	@TargetApi(23)
	public final void checkPermissionAndProceed(AuthCallback callback) {
		if (callback == null) {
			return;
		}
		try {
			if (!hasFingerprintPermission()) {
				requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT
						, Manifest.permission.BODY_SENSORS
				}, FINGERPRINT_PERMISSION_REQUEST);
			} else {
				finish();
				callback.onPermissionGranted();
			}
		} catch (Exception e) {
			// Any exception finishes the activity and reports onPermissionCancelled.
			Log.e("requestStoragePermiss: ", e.toString());
			finish();
			callback.onPermissionCancelled();
		}
	}
	/**
	 * The listeners run on OK and Cancel respectively; either button also closes the dialog.
	 */
	public final void showConfirmDialog(String message, DialogInterface.OnClickListener positive,
	                               DialogInterface.OnClickListener negative) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton("OK", positive)
				.setNegativeButton("Cancel", negative)
				.create();
		dialog.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static instance must be set first, because setAuthCallback and the UI runnables
		// reach the activity through getInstance.
		instance = this;
		activity = this;
		try {
			// The authenticator is given this activity as its listener, so onAuthenticated and
			// onAuthenticationFailed are called here.
			authenticator = new storageCallback.AuthenticatorFactory().create(new SecurityComponents(activity).getFingerprintManager(this), this);
			/**
			 * Check for FINGERPRINT_PERMISSION
			 */
			Bundle extras = getIntent().getExtras();
			// Without the extra, or with it false, no permission flow starts and the activity
			// stays open as a plain Cordova activity.
			if (extras != null && extras.getBoolean("FINGERPRINT_PERMISSION")) {
				setAuthCallback(SettingsActivity.authCallback);
				return;
			}
		} catch (Exception e) {
			Log.e("SA::onCreate ", e.toString());
		}
	}
	/**
	 * Nothing happens while authCallback is null. Only grantResults[0] is inspected, so the first
	 * permission in the request, USE_FINGERPRINT, decides the outcome.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
		try {
			if (authCallback != null) {
				switch (requestCode) {
					case FINGERPRINT_PERMISSION_REQUEST:
						if (grantResults != null && grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							finish();
							authCallback.onPermissionGranted();
						} else if (grantResults != null && grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_DENIED) {
							String message = "Northwind Finance requires access to this permission";
							showConfirmDialog(message, new DialogInterface.OnClickListener() {
								@TargetApi(23)
								@Override
								public void onClick(DialogInterface dialog, int which) {
									requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT
											, Manifest.permission.BODY_SENSORS
									}, FINGERPRINT_PERMISSION_REQUEST);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									SettingsActivity.this.finish();
									authCallback.onPermissionCancelled();
								}
							});
						} else {
							// Reached when the result array is null or empty, as when the request
							// is interrupted.
							finish();
							authCallback.onPermissionFailed();
						}
						break;
					default:
						super.onRequestPermissionsResult(requestCode, permissions, grantResults);
						break;
				}
			}
		} catch (Exception e) {
			Log.e("Error ::onRequestPer : ", e.toString());
		}
	}
	public static SettingsActivity getInstance() {
		return instance;
	}
	/**
	 * A failed attempt reports 'n' to the page but leaves the authenticator listening.
	 */
	@Override
	public void onAuthenticationFailed() {
		SettingsActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SettingsActivity.getInstance().loadUrl("javascript:deviceObj.authSuccess('n')");
			}
		});
	}
	/**
	 * Reports 'y', then stops the authenticator; a failure to stop is only logged, so the flag
	 * reset still runs.
	 */
	@Override
	public void onAuthenticated() {
		SettingsActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SettingsActivity.getInstance().loadUrl("javascript:deviceObj.authSuccess('y')");
				try {
					authenticator.stopListening();
				} catch (Exception e) {
					Log.e("SA::onAuthenticated : ", e.toString());
				}
				if (authPending) {
					authPending = false;
				}
			}
		});
	}
}
