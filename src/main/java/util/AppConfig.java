/*
 * Two access paths share one preferences file. The int helpers go through a static handle set by
 * initialize, while the rated flag opens the file from the given context on each call and so works
 * without initialize.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in the private "APP_CONFIG" preferences file. initialize must run before
 * getInt/setInt.
 */
public class AppConfig {
    public static final String EMAIL = "support@example.com";
    public static final String APP_NAME = "LED Board";

    private static final String FILE = "APP_CONFIG";
    private static final String KEY_RATED = "RATED";
    /**
     * Null until initialize runs; getInt and setInt throw NullPointerException before that.
     */
    private static SharedPreferences prefs;

    public static void initialize(Context context) {
        // The application context keeps the static handle from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        // apply writes in the background, so the call returns before the value reaches disk.
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean isRated(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }

    public static void markRated(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
    }
}
