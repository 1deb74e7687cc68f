package unnamed;

import android.content.Context;

/**
 * String settings of the UPI SDK in the POC_PREFS preferences; a missing key reads as "".
 */
public class PrefsStore {

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return context.getSharedPreferences("POC_PREFS", Context.MODE_PRIVATE).getString(key, "");
    }
}
