/*
 * Typed get and put helpers over one private shared-preferences file named "LED_SCROLL", keyed by
 * caller-supplied strings, with public key-name constants. Every write goes through apply(), so
 * later reads see the value at once while the disk write happens in the background. Integer lists
 * are stored as a JSON array string and parsed back on read.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PreferenceStore {
    /**
     * Key names; a key must be read with the getter matching the type it was written with, or
     * SharedPreferences throws ClassCastException.
     */
    public static String LANGUAGE = "LANGUAGE";
    public static String CONSENT_CHECK = "CONSENT_CHECK";

    public static String RATE_STAR = "RATE_STAR";

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        return prefs.getFloat(key, defaultValue);

    }

    public static void putString(Context context, String key, String str) {
        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, str);
        editor.apply();
    }
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);

    }
    public static void putBoolean(Context context, String key, boolean option) {
        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, option);
        editor.apply();
    }
    public static boolean getBoolean(Context context, String prefName, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        return prefs.getBoolean(prefName, defaultValue);
    }

    public static void putIntList(Context context, String key, List<Integer> list) {
        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        JSONArray jsonArray = new JSONArray();

        for (int value : list) {
            jsonArray.put(value);
        }
        // The list is saved as JSON text, e.g. [3, 1, 2] becomes "[3,1,2]", so it shares the
        // string key space with putString.
        editor.putString(key, jsonArray.toString());
        editor.apply();
    }

    /**
     * The third argument is the fallback, returned as the same object when the key is missing or
     * its text does not parse as an array of integers.
     */
    public static List<Integer> getIntList(Context context, String key, List<Integer> list) {

        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        String json = preferences.getString(key, null);
        // A fresh list is returned on success, so a stored empty array "[]" yields an empty list
        // rather than the fallback.
        List<Integer> res = new ArrayList<>();

        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++)
                    res.add(jsonArray.getInt(i));
                return res;
            } catch (Exception e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }
}
