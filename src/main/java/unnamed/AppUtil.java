/*
 * Process-wide static helpers and shared state: time formatting, drawable-to-Base64 encoding, hex
 * hashing, character mapping through keyTable and alphabet, XML serialisation and a single
 * countdown timer. Connection and session values (host, port, path, token, keyTable, alphabet,
 * sessionKey) sit in public static volatile fields, so a write on one thread is visible to others.
 * mapCharsThroughTable depends on keyTable and alphabet being set first, and getTokenPrefix reads
 * tokenType. The countdown is kept in countDownTimer, so cancelCountDown can stop whichever timer
 * startCountDown last created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class AppUtil {

    public static CountDownTimer countDownTimer;
    public static Class pendingClass;
    public static final String PLATFORM = "Android";
    public static final String PLATFORM_CODE = "A";

    public static final Map<Integer, DisplayView> callbacks = new HashMap<>();

    public static volatile String host = "";
    public static volatile int port = 443;
    public static volatile String path = "";
    public static volatile MiriType tokenType = MiriType.MiriToken;

    public static volatile boolean ready = false;
    public static volatile String token = "";
    public static final String[] tokenPrefixes = {"02", "01", "03", "04"};

    public static String versionInfo = "App Ver: 2.0.9 API34";

    /**
     * Parses a 24-hour "HH:mm:ss" string and rewrites it in 12-hour form with the default locale's
     * AM/PM marker, e.g. "14:05:09" becomes "02:05 PM"; input that cannot be parsed gives "".
     */
    public static String formatTime(String timeString){
        String result="";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = dateFormat.parse(timeString);
            result = new SimpleDateFormat("hh:mm a").format(date);
        } catch (ParseException e) {
        }
        return result;
    }

    public static String currentTimeString(){
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded and a space trails, e.g. "9:5:3 "; the lenient parse in
        // formatTime still accepts this, giving "09:05 AM".
        String time = calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND) + " ";
        return formatTime(time);
    }

    public static String encodeDrawableToBase64(Activity activity, int img) {
        Drawable d = activity.getResources().getDrawable(img);
        // The cast throws ClassCastException for any drawable that is not bitmap-backed, such as a
        // vector or shape drawable.
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the result spans several lines.
        String img64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        if (img64 == null)
            img64 = "";
        return img64;
    }

    /**
     * Keys 1 through 36, each mapped to a value larger than the one for the key before it; filled
     * once when the class loads.
     */
    public static final Map<Integer, Integer> timeoutTable = new HashMap<>();
    static {
        timeoutTable.put(1, 3000);
        timeoutTable.put(2, 6000);
        timeoutTable.put(3, 8000);
        timeoutTable.put(4, 11000);
        timeoutTable.put(5, 14000);
        timeoutTable.put(6, 16000);
        timeoutTable.put(7, 19000);
        timeoutTable.put(8, 22000);
        timeoutTable.put(9, 24000);
        timeoutTable.put(10, 27000);
        timeoutTable.put(11, 30000);
        timeoutTable.put(12, 32000);
        timeoutTable.put(13, 35000);
        timeoutTable.put(14, 38000);
        timeoutTable.put(15, 40000);
        timeoutTable.put(16, 43000);
        timeoutTable.put(17, 45000);
        timeoutTable.put(18, 48000);
        timeoutTable.put(19, 51000);
        timeoutTable.put(20, 53000);
        timeoutTable.put(21, 56000);
        timeoutTable.put(22, 59000);
        timeoutTable.put(23, 62000);
        timeoutTable.put(24, 65000);
        timeoutTable.put(25, 67000);
        timeoutTable.put(26, 70000);
        timeoutTable.put(27, 72000);
        timeoutTable.put(28, 75000);
        timeoutTable.put(29, 80000);
        timeoutTable.put(30, 82000);
        timeoutTable.put(31, 86000);
        timeoutTable.put(32, 88000);
        timeoutTable.put(33, 90000);
        timeoutTable.put(34, 93000);
        timeoutTable.put(35, 95000);
        timeoutTable.put(36, 97000);
    }


    /**
     * Ticks every 1000 ms and passes the remaining milliseconds to the callback as a Long. At the
     * end, a null callback launches retryClass in a fresh cleared task with position under
     * "miriposition"; otherwise the callback gets (null, null). Each call replaces the stored
     * reference, so only the newest timer can be cancelled through cancelCountDown.
     */
    public static void startCountDown(long timeoutLength, Context context, int position, ResultCallback callback, Class<? extends Activity> retryClass) {
        countDownTimer = new CountDownTimer(timeoutLength, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if(callback != null) callback.onResult(new Long(millisUntilFinished), null);
            }
            @Override
            public void onFinish() {
                if(callback == null) {
                    Intent i = new Intent(context, retryClass);
                    i.putExtra("miriposition", position);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }
                else callback.onResult(null, null);
            }
        }.start();
    }

    public static void cancelCountDown() {
        // Nulling the field makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static volatile String alphabet = "";
    public static volatile String keyTable = "";
    public static volatile String tokenValue = "";
    public static volatile String sessionKey = "";
    public static volatile byte[] nonce = new byte[8];

    public static String hashToHex(String strToSha, boolean useSha256) {
        MessageDigest md_h = null;
        try {
            md_h = MessageDigest.getInstance(useSha256 ? "SHA-256" : "SHA-1");
        } catch (NoSuchAlgorithmException e) { }
        md_h.reset();
        byte[] digest = md_h.digest(strToSha.getBytes());
        // Zero-pads to two hex digits per byte so leading zero bytes are kept, e.g. SHA-1's 20
        // bytes always give 40 uppercase characters.
        String hex = String.format("%0" + (digest.length*2) + "X", new BigInteger(1, digest));
        byte[] bytes = hex.getBytes(Charset.forName("UTF-8")) ;
        for(int i=0; i < bytes.length; i++) {
            if ((bytes[i] <= 0x1F || (bytes[i] >= 0xFD)) &&
                    (bytes[i] != '\t') && (bytes[i] != '\n') && (bytes[i] != '\r'))
                bytes[i] = ' ';
        }
        return new String(bytes);
    }


    /**
     * Replaces each character with the alphabet character at the same index it has in keyTable,
     * e.g. keyTable "xyz" and alphabet "abc" turn "zx" into "ca". A character absent from keyTable
     * gives offset -1, and substring then throws.
     */
    public static String mapCharsThroughTable(String sentMsg) {
        String mappedString = "";
        for (int x = 0; x < sentMsg.length(); x++) {
            int offset = keyTable.indexOf(sentMsg.substring(x, x + 1));
            mappedString += alphabet.substring(offset, offset + 1);
        }
        return mappedString;
    }


    /**
     * Serialises the node as-is with an identity Transformer and no XML declaration; transform
     * failures are rethrown unchecked.
     */
    public static String nodeToString(Node node) {
        StringWriter sw = new StringWriter();
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            throw new IllegalStateException(te);
        }
        return sw.toString();
    }

    /**
     * Indexes by declaration order of MiriType, so ordinal 0 gives "02"; the enum order must match
     * the array, and an ordinal of 4 or more falls outside it.
     */
    public static String getTokenPrefix() {
        return tokenPrefixes[tokenType.ordinal()];
    }
}
