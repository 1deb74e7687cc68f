/*
 * Exposes two JavaScript actions to a Cordova app. Activation reads an activation code, a password
 * and two fields from the first argument object, then starts an ActivationTask built around an
 * ActivationRequest. Token generation reads a password and a seed, then runs a NumberGenerator.
 * Both branches run on the UI thread and hand the Cordova callback down, so the result comes from
 * those objects, while execute itself reports only errors raised while building them. Before
 * either path uses the password, encodePassword rewrites it so that its hex hash avoids a set of
 * reserved endings, and static fields on AppUtil are assigned before each helper is constructed.
 */
package cordova.plugin.MiriSoftToken;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.jalvovik.IDBI.IDBICordovaActivity;

import java.util.Calendar;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationRequest;
import unnamed.ActivationTask;
import unnamed.AppUtil;
import unnamed.MiriType;
import unnamed.NumberGenerator;
import unnamed.TokenDisplayActivity;

/**
 * Cordova plugin for soft token activation and token generation.
 */
public class MiriSoftToken extends CordovaPlugin {
    public String lastAction;
    public String lastArgs;
    public String deviceModel;
    public String lastResult;

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        try {
            // Recomputed on every call as the manufacturer and model joined by a single space.
            deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
            // The work is posted to the UI thread, so execute returns true before any argument is
            // parsed; parse failures inside the Runnable go to callbackContext.error rather than
            // to the return value.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                @SuppressLint("LongLogTag")
                public void run() {
                    // A null or unrecognised action does nothing inside the Runnable and never
                    // calls the callback, yet execute has already returned true.
                    if (action != null) {
                        if (action.equalsIgnoreCase("miri_activation")) {
                            try {
                                // Only the first element of args is read; getString throws
                                // JSONException when any of the four keys is missing, and the
                                // catch below turns that into an error callback.
                                JSONObject arg_object = args.getJSONObject(0);
                                String AC = arg_object.getString("activationCode");
                                String Password = arg_object.getString("password");
                                String fieldOne = arg_object.getString("fieldOne");
                                String fieldTwo = arg_object.getString("fieldTwo");
                                // The rewritten password from encodePassword, not the raw one, is
                                // what ActivationRequest receives.
                                Password = encodePassword(Password);
                                // AppUtil.path is static state set before the request is built;
                                // the value is decoded from Base64 at run time.
                                AppUtil.path = new String(Base64.decode("aHR0cHM6Ly9taXJpLmlkYmliYW5rLmNvLmluL01JUklTWVNURU1TL1NlcnZpY2VzL01JU2VydmljZUFjdGl2YXRpb24vQ2xpZW50QXBwU2VydmljZS5zdmM/d3NkbA==",Base64.NO_WRAP));
                                ActivationRequest cardRequest = new ActivationRequest(cordova.getActivity(),
                                        Password,
                                        fieldOne,
                                        fieldTwo,
                                        callbackContext);
                                ActivationTask activationTask = new ActivationTask(
                                        cordova.getActivity(),
                                        AC,
                                        cardRequest);
                                // ActivationRequest holds callbackContext, so the outcome of the
                                // started task is reported from there and not here.
                                activationTask.start();
                            } catch (Exception e) {
                                Log.e("Activation : ", "" + e.toString());
                                callbackContext.error(e.toString());
                            }
                        } else if (action.equalsIgnoreCase("generate_token")) {
                            try {
                                JSONObject arg_object = args.getJSONObject(0);
                                String password = arg_object.getString("password");
                                String decrypt_otp = arg_object.getString("seed");

                                String pwd = encodePassword(password);

                                // Token type, alphabet and key table are static fields on AppUtil,
                                // assigned before NumberGenerator is created on this call.
                                AppUtil.tokenType = MiriType.MiriToken;
                                AppUtil.alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz:/'! .#";
                                AppUtil.keyTable = "AyC#EFGHIJUVWXYZa!cdzpq:s/uvwxefghijklmnKL NOPQRST01'3456.89Bort2bM7D";
                                // The Calendar snapshot is taken at this moment, and
                                // callbackContext is handed over so that process reports the token
                                // result itself.
                                new NumberGenerator(IDBICordovaActivity.getInstance(), pwd, decrypt_otp, true, Calendar.getInstance(), true, TokenDisplayActivity.class, 1, callbackContext).process();

                            } catch (Exception e) {
                                Log.e("Activation : ", "" + e.toString());
                                callbackContext.error(e.toString());
                            }
                        }
                    }

                }
            });

            return true;
        } catch (Exception e) {
            // Only an exception thrown before the Runnable is posted reaches this catch, and then
            // execute returns false.
            Log.e("DMP::execute : ", e.toString());
        }
        return false;
    }

    /**
     * Prefixes the password with a running counter until its hash no longer
     * ends in one of the reserved character pairs.
     */
    public final String encodePassword(String ApplicationPassword) {
        // The last two characters of this hex string decide whether another round is needed, so
        // hashToHex must return at least two characters.
        String scrambledPin = AppUtil.hashToHex(ApplicationPassword, true);
        int attempt = 0;
        boolean retry;
        do {
            // Fifteen specific pairs trigger a retry; any other two-character ending leaves the
            // loop and keeps the current password.
            switch (scrambledPin.substring(scrambledPin.length() - 2)) {
                case "00":
                case "0A":
                case "0K":
                case "0U":
                case "A0":
                case "AA":
                case "AU":
                case "K0":
                case "KA":
                case "KK":
                case "KU":
                case "U0":
                case "UA":
                case "UK":
                case "UU":
                    // Prefixes accumulate: if the hash of "pin" ends in a listed pair and so does
                    // the hash of "0-pin", the next input is "1-0-pin", then "2-1-0-pin", and so
                    // on.
                    ApplicationPassword = attempt + "-" + ApplicationPassword;
                    scrambledPin = AppUtil.hashToHex(ApplicationPassword, true);
                    // attempt only numbers the prefixes; the loop has no upper bound and ends only
                    // when a hash ending falls outside the list.
                    attempt++;
                    retry = true;
                    break;
                default:
                    retry = false;
                    break;
            }
        } while (retry);
        // Returns the rewritten password, not its hash.
        return ApplicationPassword;
    }
}
