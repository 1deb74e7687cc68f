package com.valdenix.sdk.utils;

/**
 *
 * Manages Logger
 */
public class CustomLogs {

    /**
     * Logging is disabled; the message is discarded.
     *
     * @param tag     tag string to help logcat track the message easily
     * @param message message to be logged
     */
    public static void logMessage(String tag, String message) {
    }


    /**
     * @return True if logging enabled otherwise False
     */
    public static boolean isLoggingEnabled() {
        // Fixed at false, so any logging guarded by this check never runs. logMessage discards its
        // input regardless.
        return false;
    }

    /**
     * To check whether the mode is Debug or Production
     */
    public static boolean isDebugEnabled() {
        return false;
    }

}
