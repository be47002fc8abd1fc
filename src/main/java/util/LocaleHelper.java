/*
 * Stores a chosen language code in the private "data" preferences and applies it as the default
 * locale and to the context's resource configuration. applySavedLanguage reads the stored code
 * back and reapplies it through setLanguage.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Locale last applied by setLanguage; null until its first call with a non-empty code.
     */
    private static Locale currentLocale;

    public static void setLanguage(String langCode, Context context) {
        // Empty language codes are ignored
        if (!langCode.equalsIgnoreCase("")) {
            // langCode must be non-null; the code is saved before the locale is applied.
            currentLocale = new Locale(langCode);
            persistLanguage(context, langCode);
            Locale.setDefault(currentLocale);
            Configuration configuration = new Configuration();
            configuration.locale = currentLocale;

            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }

    public static String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Falls back to "en" when nothing was saved, so a first launch applies English rather than
        // the device locale.
        return prefs.getString("KEY_LANGUAGE", "en");
    }

    public static void persistLanguage(Context context, String langCode) {
        saveLanguage(context, langCode);
    }

    public static void applySavedLanguage(Context context) {
        String selectedLang = getSavedLanguage(context);
        // Reached only when the stored value is empty, which saveLanguage never writes; it
        // reapplies the current default locale to the resources.
        if (selectedLang.equals("")) {
            Configuration configuration = new Configuration();
            Locale locale = Locale.getDefault();
            Locale.setDefault(locale);
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        } else {
            // Also saves the code again, rewriting the same value.
            setLanguage(selectedLang, context);
        }
    }

    public static void saveLanguage(Context context, String code) {
        if (code != null && !code.equals("")) {
            SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("KEY_LANGUAGE", code);
            editor.apply();
        }
    }

}
