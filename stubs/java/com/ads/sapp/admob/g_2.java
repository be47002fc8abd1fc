// Stand-in for the ads SDK's banner manager (g_2): the splash banner answers "no fill".
package com.ads.sapp.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import b5.d_2;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 A() {
        return INSTANCE;
    }

    /** Splash banner: no fill, so the caller's callback goes on. */
    public void O(Activity activity, List<String> ids, List<String> driveIds, d_2 callback, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(callback::a);
    }
}
