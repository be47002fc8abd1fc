/*
 * Process-wide static storage: each list starts empty rather than null, so code that reads one
 * before it is filled sees no ids instead of failing. Any class can replace a list or change its
 * contents, and every reader sees the change, since there is one copy per process.
 */
package com.lorvedex.ledboard.leddigital.ads;

import java.util.ArrayList;
import java.util.List;

/** Ad unit id lists (filled by SplashActivity) and the cached interstitials. */
public class ConstantIdAds {
    public static List<String> listIDAdsOpenSplash = new ArrayList<>();
    public static List<String> listIDAdsInterSplash = new ArrayList<>();
    public static List<String> listIDAdsNativeLanguage = new ArrayList<>();
    public static List<String> listIDAdsInterIntro = new ArrayList<>();
    public static List<String> listIDAdsNativeIntro = new ArrayList<>();
    public static List<String> listIDAdsBannerSplash = new ArrayList<>();
    public static List<String> listIDAdsNativePermission = new ArrayList<>();
    public static List<String> listIDAdsBanner = new ArrayList<>();
    public static List<String> listIDAdsInterStart = new ArrayList<>();
    public static List<String> listIDAdsNativeWelcomeBack = new ArrayList<>();
    public static List<String> listIDAdsNativeFlash = new ArrayList<>();
    public static List<String> listIDAdsBannerCollapsibleHome = new ArrayList<>();
    public static List<String> listIDAdsInterFlash = new ArrayList<>();
    public static List<String> listDriveID = new ArrayList<>();

    // Loaded interstitials (as returned by adsdk.AdManager.loadInterstitial); null when none is cached.
    public static Object mInterFlash;
    /**
     * Typed as Object, so a reader must cast to whatever type the loader returned.
     */
    public static Object mInterStart;
}
