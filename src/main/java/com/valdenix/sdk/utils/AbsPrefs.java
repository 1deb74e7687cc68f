package com.valdenix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

/**
 *
 * Shared Preferences
 */
public class AbsPrefs {

    /**
     * Global Context reference
     */
    public Context mContext;

    /**
     * Constructor to initialize shared preferences
     *
     * @param context context
     */
    public AbsPrefs(Context context) {
        super();
        mContext = context;

    }

    /**
     * Clears shared Preferences
     */
    public void clearPreferences() {
        // Clears the whole default preferences file, not only the keys set here, so
        // shouldUpgradeDb() reads true again afterwards.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        // commit() writes synchronously and blocks the calling thread until the write finishes, as
        // do all setters below.
        preferences.edit().clear().commit();
    }

    /**
     * @param context
     * @return current version code of application
     */
    public int getAppVersion(Context context) {
        // Returns 0 when the package lookup fails, so 0 means unknown rather than a real version.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            CustomLogs.logMessage("Error", e.getMessage());
            return 0;
        }
    }

    /**
     * Get the boolean value corresponding to the key
     *
     * @param key          the key of the value
     * @param defaultValue the default value to be returned if no value is found for the key
     * @return the boolean value corresponding to the key , or defaultValue if not found
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getBoolean(key,
                defaultValue);
    }

    /**
     * Get the double value corresponding to the key
     *
     * @param key          the key of the value
     * @param defaultValue the default value to be returned if no value is found for the key
     * @return the double value corresponding to the key , or defaultValue if not found
     */
    public double getDouble(String key, double defaultValue) {
        // Numbers are kept as strings. A key written with putFloat or putInt elsewhere makes
        // getString throw ClassCastException, and an unparseable string throws
        // NumberFormatException. The default goes through the same round trip: 2.5 becomes "2.5"
        // and back.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext())
                .getString(key, Double.toString(defaultValue)));
    }

    /**
     * Get the int value corresponding to the key
     *
     * @param key          the key of the value
     * @param defaultValue the default value to be returned if no value is found for the key
     * @return the int value corresponding to the key , or defaultValue if not found
     */
    public int getInt(String key, int defaultValue) {
        // Reads must find the plain integer text that setInt writes; a stored "1.0" fails here.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext())
                .getString(key, Integer.toString(defaultValue)));
    }

    /**
     * Get the long value corresponding to the key
     *
     * @param key          the key of the value
     * @param defaultValue the default value to be returned if no value is found for the key
     * @return the long value corresponding to the key , or defaultValue if not found
     */
    public long getLong(String key, long defaultValue) {
        // A stored "3000000000" parses here but would fail in getInt.
        return Long.parseLong(PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString(key,
                Long.toString(defaultValue)));
    }

    /**
     * Get the String value corresponding to the key
     *
     * @param key          the key of the value
     * @param defaultValue the default value to be returned if no value is found for the key
     * @return the String value corresponding to the key , or defaultValue if not found
     */
    public String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString(key, defaultValue);
    }


    /**
     * Put a boolean value into the collection for the given key
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     */
    public void setBoolean(String key, boolean value) {
        // Booleans, unlike numbers, are stored natively, so getBoolean only matches values written
        // with putBoolean.
        PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).edit().putBoolean(key, value)
                .commit();
    }


    /**
     * Put a double value into the collection for the given key
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     */
    public void setDouble(String key, double value) {
        // Stored as text to pair with getDouble. Double.toString may use exponent form such as
        // "1.0E10", which parseDouble reads back.
        PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).edit()
                .putString(key, Double.toString(value)).commit();
    }

    /**
     * Put a integer value into the collection for the given key
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     */
    public void setInt(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).edit()
                .putString(key, Integer.toString(value)).commit();
    }


    /**
     * Put a long value into the collection for the given key
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     */
    public void setLong(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).edit()
                .putString(key, Long.toString(value)).commit();
    }

    /**
     * Put a String value into the collection for the given key
     *
     * @param key   the name of the preference to modify
     * @param value the new value for the preference
     */
    public void setString(String key, String value) {
        // A null value removes the key on commit, so later reads return the caller's default.
        PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).edit().putString(key,
                value).commit();
    }


    public void setShouldUpgradeDb(boolean value) {
        setBoolean("should_upgrade_db", value);
    }

    public boolean shouldUpgradeDb() {
        // Defaults to true, so a fresh install or cleared preferences reports an upgrade as due.
        return getBoolean("should_upgrade_db", true);
    }

}
