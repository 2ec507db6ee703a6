/*
 * Stores the chosen language code in the "language" preferences file and turns it into a Locale in
 * localeOf, which every other method reads through. updateLanguage saves the code, then writes the
 * locale into the activity's and the application's shared resources. attachBaseContext instead
 * builds a fresh configured context for a screen being created. Follow-system and any unknown code
 * fall back to systemLocale, so what they yield depends on whether saveSystemCurrentLanguage has
 * run.
 */
package com.FenroTix.io.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.FenroTix.io.entity.LanguageType;

import java.util.Locale;

/**
 * The app's language (LanguageType codes, 0 = follow the system), kept in its own preferences
 * file and applied to every screen's context.
 */
public class LanguageUtils {

    private static final String PREFS = "language";
    private static final String KEY_TYPE = "language_type";
    private static final LanguageUtils instance = new LanguageUtils();

    /**
     * Holds the JVM default captured at class load until saveSystemCurrentLanguage replaces it.
     */
    private Locale systemLocale = Locale.getDefault();

    public static LanguageUtils getInstance() {
        return instance;
    }

    /**
     * Remembers the device language, the one "follow system" falls back to.
     */
    public void saveSystemCurrentLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Reads the context's current configuration, so if setConfiguration already applied a
        // chosen language to these resources, that language is captured instead of the device one.
        systemLocale = configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    public void updateLanguage(Activity activity, int type) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_TYPE, type).commit();
        // Both the activity's and the application's resources are updated, so strings loaded
        // through the application context, as ToastUtil does, follow the new language too.
        setConfiguration(activity);
        setConfiguration(activity.getApplicationContext());
    }

    public Locale getLanguageLocale(Activity activity) {
        return localeOf(activity);
    }

    public String getLanguageName(Context context) {
        Locale locale = localeOf(context);
        // Chinese splits on country, so TW gives traditional and any other zh country simplified;
        // every non-Chinese locale, including a follow-system one, reports English.
        if ("zh".equals(locale.getLanguage())) {
            return "TW".equals(locale.getCountry()) ? "繁體中文" : "简体中文";
        }
        return "English";
    }

    @SuppressWarnings("deprecation")
    public void setConfiguration(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(localeOf(context)));
        // updateConfiguration is deprecated, hence the suppression; unlike attachBaseContext it
        // changes the existing resources in place.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Context attachBaseContext(Context context) {
        // Copies the configuration so the base context's own is untouched; the returned context's
        // resources use the stored locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(new LocaleList(instance.localeOf(context)));
        return context.createConfigurationContext(configuration);
    }

    private Locale localeOf(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key and any unrecognised code both reach default and yield systemLocale.
        switch (preferences.getInt(KEY_TYPE, LanguageType.LANGUAGE_FOLLOW_SYSTEM)) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            default:
                return systemLocale;
        }
    }
}
