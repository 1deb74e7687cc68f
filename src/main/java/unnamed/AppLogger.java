/*
 * Forwards to android.util.Log at debug and error level; String.valueOf logs a null message as the
 * text null.
 */
package unnamed;

import android.util.Log;

public class AppLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
