package unnamed;

import android.util.Log;

/**
 * Trace lines of the UPI plug-in's flows.
 */
public class TraceLog {

    public static void log(String message) {
        Log.d("UPITrace", String.valueOf(message));
    }
}
