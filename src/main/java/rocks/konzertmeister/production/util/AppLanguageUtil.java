/*
 * Maps the app's AppLanguage choices to label resources, converts between Locale and AppLanguage,
 * and applies the stored language to the running app. updateLanguageFromAppSettings reads the
 * choice from LocalStorage. On API 33 and later it sets it through the per-app LocaleManager, and
 * on older levels it rewrites the default Locale and the context's resource configuration.
 * getCurrentLocale and getByLocale together derive an AppLanguage from the device, falling back to
 * DE.
 */
package rocks.konzertmeister.production.util;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppLanguage;
import rocks.konzertmeister.production.security.LocalStorage;

public class AppLanguageUtil {

    /**
     * get AppLanguage StringValue from AppLanguage value
     *
     * @param appLanguage from {@link AppLanguage}
     * @return R.string.app_lang_
     */
    public static int getAppLanguageStringValue(AppLanguage appLanguage) {
        // A null language throws in the switch; an unlisted value returns 0.
        switch (appLanguage) {
            case DE:
                return R.string.app_lang_de;
            case EN:
                return R.string.app_lang_en;
            case NL:
                return R.string.app_lang_nl;
            case FR:
                return R.string.app_lang_fr;
            default:
                return 0;
        }
    }

    public static void updateLanguageFromAppSettings(LocalStorage localStorage, Context context) {
        if (localStorage == null) {
            // With no storage or no stored language, the current locale setup is left as it is.
            return;
        }
        AppLanguage selectedAppLanguage = localStorage.getSelectedAppLanguage();
        if (selectedAppLanguage != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                LocaleManager localeManager = (LocaleManager) context.getSystemService(Context.LOCALE_SERVICE);
                // The enum name is used directly as the language tag, so NL becomes a locale list
                // built from the tag "NL".
                LocaleList localeList = LocaleList.forLanguageTags(selectedAppLanguage.name());
                localeManager.setApplicationLocales(localeList);
            } else {
                // Below API 33 the lowercased name, for example "fr", becomes the JVM default
                // locale and is written into this context's resource configuration.
                Locale locale = new Locale(selectedAppLanguage.name().toLowerCase());
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
        }
    }

    public static Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager = (LocaleManager) context.getSystemService(Context.LOCALE_SERVICE);
            // On API 33 and later this reads the system locales rather than the per-app locales
            // set above, so it reflects the device language.
            LocaleList localeList = localeManager.getSystemLocales();
            return localeList.get(0);
        } else {
            //below API 33
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
        }
    }

    public static AppLanguage getByLocale(Locale locale) {
        if (locale == null) {
            return AppLanguage.DE;
        }
        // A locale for "en-US" gives the tag "en-us", which is cut to "en" and returns EN; "pt-BR"
        // ends as "pt" and falls through to DE, as does a null locale.
        String language = locale.toLanguageTag().toLowerCase();
        if (language.contains("-")) {
            language = language.substring(0, language.indexOf("-"));
        }

        switch (language) {
            case "nl":
                return AppLanguage.NL;
            case "en":
                return AppLanguage.EN;
            case "fr":
                return AppLanguage.FR;
            case "de":
            default:
                return AppLanguage.DE;
        }
    }
}
