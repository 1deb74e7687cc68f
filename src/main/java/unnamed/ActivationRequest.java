package unnamed;

import android.app.Activity;

import org.apache.cordova.CallbackContext;

/**
 * What a soft token activation sends besides the activation code, and where its answer goes:
 * the seed on success, the service's message on failure.
 */
public class ActivationRequest {
    public final Activity activity;
    public final String password;
    public final String fieldOne;
    public final String fieldTwo;
    public final CallbackContext callbackContext;

    public ActivationRequest(Activity activity, String password, String fieldOne, String fieldTwo,
                             CallbackContext callbackContext) {
        this.activity = activity;
        this.password = password;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.callbackContext = callbackContext;
    }

    public void onActivated(String seed) {
        AppUtil.ready = true;
        callbackContext.success(seed);
    }

    public void onFailed(String message) {
        callbackContext.error(message);
    }
}
