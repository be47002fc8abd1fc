/*
 * Public static fields hold Remote Config values and app-wide state flags for any screen to read.
 * initRemoteConfig starts a fetch-and-activate, and the getters read whichever values are active,
 * so a call made before the listener fires sees earlier or default values.
 */
package com.lorvedex.ledboard.leddigital.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/** Remote-config flags and intervals (set by SplashActivity after a fetch) and shared app-state flags. */
public class ConstantRemote {
    public static boolean open_splash;
    public static boolean banner_splash;
    public static boolean inter_splash;
    public static boolean native_language;
    public static boolean native_per;
    public static boolean native_intro;
    public static boolean inter_intro;
    public static boolean resume_wb;
    public static boolean native_wb;
    public static boolean inter_flash;
    public static boolean collapse_home;
    public static boolean inter_start;
    public static boolean native_flash;
    public static boolean banner_all;
    // Not fetched: the consent step runs unless this is switched off in code.
    public static boolean show_ump = true;

    /**
     * MyApplication sets isBackGround when the last started activity stops and clears it on the
     * next start; while isShowWelcome is true, MyApplication does not launch another
     * WelcomeBackActivity.
     */
    public static boolean isBackGround;
    public static boolean isComeBackFromSetting;
    public static boolean isShowWelcome;

    public static List<String> rate_aoa_inter_splash = new ArrayList<>();

    // Seconds.
    public static long interval_interstitial_from_start;
    public static long interval_between_interstitial;
    public static long interval_reload_collapse;
    // Milliseconds (System.currentTimeMillis()).
    public static long interval_interstitial_from_start_old;
    /**
     * To compare a seconds interval with these timestamps, multiply it by 1000: an interval of 30
     * means 30000 ms after the stored time.
     */
    public static long time_interval_old;

    public static void initRemoteConfig(OnCompleteListener<Boolean> listener) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(listener);
    }

    /**
     * A key absent from both fetched and default values reads as false here and as 0 in
     * getRemoteConfigLong.
     */
    public static boolean getRemoteConfigBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static long getRemoteConfigLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /** A comma-separated value as a list, e.g. "30" → ["30"]. */
    public static List<String> getRemoteConfigOpenSplash(String key) {
        List<String> list = new ArrayList<>();
        // Each piece is trimmed and blank pieces are dropped: " 30, ,45 " gives ["30", "45"], and
        // an empty value gives an empty list.
        for (String item : FirebaseRemoteConfig.getInstance().getString(key).split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
