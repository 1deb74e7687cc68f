package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the web layer chose (setLocalLanguage): setLocale makes it the default locale,
 * applyLocale puts it into an activity's resources.
 */
public class LocaleHelper {
    public static Locale locale;

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        Locale.setDefault(newLocale);
    }

    public static void applyLocale(Activity activity) {
        if (locale == null) {
            return;
        }
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }
}
