/*
 * Drives the onboarding screens against a local bank server: splash checks, registration, OTP, PIN
 * setup and login. Each test starts a screen, changes a field or clicks a view, then waits on the
 * main looper until a dialog appears or another screen is requested. It then asserts on dialog
 * text, saved preferences and the server's customer record. State flows between steps through the
 * server's `customer` fields and the app's shared preferences, and each test seeds only the state
 * its screen needs: `registered()`, a preset OTP, or a verified flag.
 */
package com.daldarel.mpocketapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import unnamed.AppConstants;

/** Splash, registration, OTP, PIN and login against the bank's stand-in server. */
public class OnboardingTest extends PassbookTestBase {

    /**
     * Carries the same mobile number and customer id that the server customer was created with, as
     * the extras the OTP and SetPin screens are started with.
     */
    public static Intent otpIntent() {
        return new Intent().putExtra("mobileNo", MOBILE).putExtra("username", CUST_ID);
    }

    @Test
    public void splashStopsARootedPhoneAtTheAlert() throws Exception {
        // Replaces the release-keys tag set in the setup, so the splash's root check sees a
        // test-keys build.
        ShadowBuild.setTags("test-keys");
        SplashActivity splash = splash();
        assertEquals(splash.getString(R.string.warning_message_for_rooted_device), message(ShadowDialog.getLatestDialog()));
        ok(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        // A null next intent and no language dialog show that the alert ends the flow before any
        // screen or language step.
        assertEquals(null, next(splash));
        assertEquals(null, splash.languageDialog);
    }

    @Test
    public void splashOffersTheServersNewerBuild() throws Exception {
        // The server reports a build one above the app's own, which should trigger the update
        // dialog; its OK button is expected to open a view intent instead of the next screen.
        server.latestBuild = AppConstants.buildNumber + 1;
        SplashActivity splash = splash();
        assertEquals(splash.getString(R.string.update_available), message(ShadowDialog.getLatestDialog()));
        ok(ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_VIEW, next(splash).getAction());
        assertEquals(null, splash.languageDialog);
    }

    @Test
    public void splashAsksLanguageThenOpensRegister() throws Exception {
        SplashActivity splash = splash();
        Dialog dialog = splash.languageDialog;
        ListView languages = dialog.findViewById(R.id.language_selection_lv);
        // The checked row is what the OK button is expected to save; row 1 is expected to be
        // stored as "hi".
        languages.setItemChecked(1, true);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("hi", prefs().getString("selected_lang", ""));
        assertEquals(RegisterActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void splashSendsRegisteredUserToLoginInSavedLanguage() throws Exception {
        registered();
        // The language is saved before the splash starts, so the splash must apply it to the
        // default locale itself.
        prefs().edit().putString("selected_lang", "hi").commit();
        SplashActivity splash = splash();
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void registerValidatesCustomerAndOpensOtp() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        register.custIdEditText.setText(CUST_ID);
        // The field gets the last ten digits of MOBILE, and the OTP intent is later expected to
        // carry all twelve.
        register.mobileNumberEditText.setText(MOBILE.substring(2));
        register.termsCheckBox.setChecked(true);
        register.registerButton.performClick();
        // The register request runs off the main thread, so the test idles the looper until a
        // started activity is queued.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent otp = next(register);
        assertEquals(OTPVarifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(MOBILE, otp.getStringExtra("mobileNo"));
        // The server records the OTP it issued, which proves the request reached it.
        assertNotNull("the bank sent an OTP", customer.otp);
    }

    @Test
    public void otpVerifiedOpensSetPinAndStoresIds() throws Exception {
        // The same value is preset on the server and typed in, so verification succeeds.
        customer.otp = "482913";
        OTPVarifyActivity otp = start(OTPVarifyActivity.class, otpIntent());
        otp.otpInput.setText("482913");
        otp.verifyButton.performClick();
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(SetPinActivity.class.getName(), next(otp).getComponent().getClassName());
        // Key test1 is where `registered()` keeps the encrypted mobile number, so a non-empty
        // value means the ids were stored.
        assertTrue(prefs().getString("test1", "").length() > 0);
    }

    @Test
    public void otpResendStartsTimerAgainAndThreeWrongOtpsReturnToRegister() throws Exception {
        OTPVarifyActivity otp = start(OTPVarifyActivity.class, otpIntent());
        // The resend confirmation is dismissed first, so that each `waitForDialog` in the loop
        // finds that attempt's own dialog.
        otp.resendOtpText.performClick();
        Dialog sent = waitForDialog();
        assertTrue(message(sent).contains("Please enter OTP share on your mobile number"));
        ok(sent);
        // Attempts 1 and 2 expect "Invalid OTP". Attempt 3 expects the limit message, then a
        // logged-out status and a return to Register.
        for (int attempt = 1; attempt <= 3; attempt++) {
            otp.otpInput.setText("000000");
            otp.verifyButton.performClick();
            Dialog dialog = waitForDialog();
            if (attempt < 3) {
                assertEquals("Invalid OTP", message(dialog));
                ok(dialog);
            } else {
                assertTrue(message(dialog).contains("maximum 3 OTP attempt"));
                ok(dialog);
            }
        }
        assertEquals("no", prefs().getString("loginstatus", ""));
        assertEquals(RegisterActivity.class.getName(), next(otp).getComponent().getClassName());
    }

    @Test
    public void setPinRegistersUserAndOpensLogin() throws Exception {
        // The server customer starts as OTP-verified, as if the previous step had run.
        customer.otpVerified = true;
        SetPinActivity setPin = start(SetPinActivity.class, otpIntent());
        setPin.mpinEditText.setText(PIN);
        setPin.confirmPinEditText.setText(PIN);
        setPin.setPinButton.performClick();
        Dialog dialog = waitForDialog();
        assertEquals(setPin.getString(R.string.user_registered_successfully), message(dialog));
        ok(dialog);
        // The server's PIN is only set when the registration request arrives.
        assertEquals(PIN, customer.pin);
        assertEquals("yes", prefs().getString("loginstatus", ""));
        assertEquals(LoginActivity.class.getName(), next(setPin).getComponent().getClassName());
    }

    @Test
    public void pinRulesRejectWeakOrMismatchedPins() throws Exception {
        SetPinActivity setPin = start(SetPinActivity.class, otpIntent());
        // Each row holds a PIN, its confirmation and a string resource name. 5831 against 5832
        // passes the length, repetition and sequence rules, so only the mismatch message should
        // show.
        String[][] cases = {{"12", "12", "pin_length_should_be_four_digits"}, {"7777", "7777", "four_times_repetative_digits_not_allowed"},
                {"4567", "4567", "Sequential_numbers_not_allow"}, {"5831", "5832", "both_pin_should_be_same"}};
        for (String[] c : cases) {
            setPin.mpinEditText.setText(c[0]);
            setPin.confirmPinEditText.setText(c[1]);
            setPin.setPinButton.performClick();
            // Resolves the resource name to its id at run time; an unknown name gives 0, and
            // `getString` then throws.
            int id = setPin.getResources().getIdentifier(c[2], "string", setPin.getPackageName());
            assertEquals(setPin.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // Every case is rejected on the device, so no PIN ever reaches the server.
        assertEquals(null, customer.pin);
    }

    @Test
    public void loginOnFourthDigitLoadsAccountsAndOpensMain() throws Exception {
        registered();
        LoginActivity login = start(LoginActivity.class, null);
        // The name shown comes from the encrypted preferences written by `registered()`.
        assertEquals("Asha Verma", login.customerNameTextView.getText().toString());
        android.view.ViewGroup form = (android.view.ViewGroup) login.loginButton.getParent();
        // Compares the child indexes in the login button's parent, so the assertion checks
        // vertical order and not layout.
        assertTrue("banner, PIN, button, then links", form.indexOfChild(login.viewPager) < form.indexOfChild(login.mpinEditText)
                && form.indexOfChild(login.mpinEditText) < form.indexOfChild(login.loginButton)
                && form.indexOfChild(login.loginButton) < form.indexOfChild(login.contactUsLayout));
        // No click follows: the fourth digit alone is expected to submit the login.
        login.mpinEditText.setText(PIN);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main_Navigation_Drawer_Activity.class.getName(), next(login).getComponent().getClassName());
        // The first account number the server holds must be the one the app stored after login.
        assertEquals(customer.accounts.get(0).number, AppConstants.accountNumbers.get(0));
        assertEquals(customer.token, unnamed.SessionManager.getInstance().getToken());
    }

    @Test
    public void loginThatCannotBeEncryptedShowsTheError() throws Exception {
        // Nothing stored: the ids can't be read back, so the login request can't be encrypted.
        LoginActivity login = start(LoginActivity.class, null);
        // Dismisses the dialog shown at start when no ids are stored, before entering the PIN.
        ok(waitForDialog());
        login.mpinEditText.setText(PIN);
        assertTrue(message(waitForDialog()).startsWith("Status Code:"));
    }

    @Test
    public void fingerprintLogsInWithStoredPinAndOpensMain() throws Exception {
        registered();
        // Reports fingerprint hardware with one enrolled finger, so tapping the image should offer
        // biometric login.
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginActivity login = start(LoginActivity.class, null);
        login.fingerPrintImage.performClick();
        // Lets the prompt show before the shadow completes its session successfully.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Main_Navigation_Drawer_Activity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(customer.token, unnamed.SessionManager.getInstance().getToken());
    }

    @Test
    public void threeWrongPinsWipeRegistration() throws Exception {
        registered();
        LoginActivity login = start(LoginActivity.class, null);
        for (int attempt = 1; attempt <= 3; attempt++) {
            // 9999 never matches PIN. After each attempt the L_cnt counter must equal the attempt
            // number, 1 to 3, and the third message differs.
            login.mpinEditText.setText("9999");
            Dialog dialog = waitForDialog();
            assertEquals(attempt < 3 ? "Credential not match" : "You have exhausted allowed number of invalid attempts to enter PIN. Please re-activate the application", message(dialog));
            assertEquals(String.valueOf(attempt), prefs().getString("L_cnt", ""));
            ok(dialog);
        }
        assertEquals("no", prefs().getString("loginstatus", ""));
        // PAM, which holds the encrypted PIN, is expected to be cleared along with the login
        // status.
        assertEquals("", prefs().getString("PAM", ""));
        assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
