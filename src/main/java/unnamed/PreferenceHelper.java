package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static final String PREFS_NAME = "MyAppPreferences";

    // Loads the preference file ahead of the first read
    public static void init(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        init(context);
    }

    // Save a string preference
    public static void setPreference(android.content.Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // Retrieve a string preference with a default value if not found
    public static String getPreference(android.content.Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static String getPreference(Context context, String key) {
        return getPreference(context, key, "");
    }

    // Empty when absent, so callers can compare without a null check
    public static String getString(Context context, String key) {
        return getPreference(context, key, "");
    }

    public static void putString(Context context, String key, String value) {
        setPreference(context, key, value);
    }
}
