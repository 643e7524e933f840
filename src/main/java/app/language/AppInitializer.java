/*
 * Sets the app locale from the "language" value in "MY_PRE", with English when none is saved. It
 * must run before setContentView so that inflated text uses that locale.
 */
package app.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the saved language ("language" in "MY_PRE", English by default) before a screen sets
 * its content.
 */
public final class AppInitializer {
    public static void init(Activity activity) {
        applySavedLanguage(activity);
    }

    public static void applyLanguage(Activity activity, String languageCode) {
        // apply writes in the background, but the in-memory preferences hold the new code at once,
        // so the read that follows already sees it.
        activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putString("language", languageCode).apply();
        applySavedLanguage(activity);
    }

    public static void applySavedLanguage(Activity activity) {
        Locale locale = new Locale(activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("language", "en"));
        Locale.setDefault(locale);
        // Both the activity's and the application's resources get the locale, so strings loaded
        // through either context match.
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
