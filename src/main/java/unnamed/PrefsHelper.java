package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static final String PREFS_NAME = "MyAppPreferences";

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
}
