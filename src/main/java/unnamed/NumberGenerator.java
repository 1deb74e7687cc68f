package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CallbackContext;

/**
 * Makes the one-time number of a soft token: an HMAC (SHA-256, or SHA-1) keyed with the hash
 * of the encoded password and the seed the activation gave, mapped through AppUtil's key table
 * (AppUtil.mapCharsThroughTable), over the 30-second step of the
 * given time (or step 0), cut to six digits and led by the prefix of AppUtil.tokenType. The same
 * password, seed and step always give the same number.
 */
public class NumberGenerator {
    public static final long STEP_MILLIS = 30000L;
    public static final int DIGITS = 6;

    public final Activity activity;
    public final String password;
    public final String seed;
    public final boolean useSha256;
    public final Calendar time;
    public final boolean showToken;
    public final Class<? extends Activity> displayClass;
    public final int position;
    public final CallbackContext callbackContext;

    public NumberGenerator(Activity activity, String password, String seed, boolean useSha256,
                           Calendar time, boolean showToken, Class<? extends Activity> displayClass,
                           int position, CallbackContext callbackContext) {
        this.activity = activity;
        this.password = password;
        this.seed = seed;
        this.useSha256 = useSha256;
        this.time = time;
        this.showToken = showToken;
        this.displayClass = displayClass;
        this.position = position;
        this.callbackContext = callbackContext;
    }

    public String generate() throws Exception {
        String algorithm = useSha256 ? "HmacSHA256" : "HmacSHA1";
        byte[] key = (AppUtil.hashToHex(password, useSha256) + AppUtil.mapCharsThroughTable(seed)).getBytes(StandardCharsets.UTF_8);
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        long step = time != null ? time.getTimeInMillis() / STEP_MILLIS : 0;
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
            | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        return AppUtil.getTokenPrefix() + String.format("%0" + DIGITS + "d", binary % 1000000);
    }

    /**
     * Answers the number, hands it to the display open at this position, or opens displayClass
     * for it when showToken is set. An empty seed means no activated token: error.
     */
    public void process() {
        try {
            if (seed == null || seed.isEmpty()) {
                callbackContext.error("Soft token not activated");
                return;
            }
            String token = generate();
            AppUtil.tokenValue = token;
            callbackContext.success(token);
            DisplayView view = AppUtil.callbacks.get(position);
            if (view != null) {
                view.showToken(token);
            } else if (showToken && activity != null) {
                Intent intent = new Intent(activity, displayClass);
                intent.putExtra("token", token);
                intent.putExtra("miriposition", position);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            callbackContext.error(e.toString());
        }
    }
}
