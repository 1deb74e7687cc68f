package unnamed;

import android.app.Activity;

import com.jalvovik.IDBI.R;

/**
 * Applies the theme the web layer chose (pref "themeType", stored by the getTheme action):
 * "Dark" gives DarkAppTheme, anything else AppTheme.
 */
public class ThemeUtil {

    public static void applyTheme(Activity activity) {
        PreferenceHelper.init(activity);
        if (PreferenceHelper.getString(activity, "themeType").equalsIgnoreCase("Dark")) {
            activity.setTheme(R.style.DarkAppTheme);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }
}
