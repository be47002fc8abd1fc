// Stand-in for the ads SDK's app-open/resume manager (r_2): shares AppResumeManager's state; open ads answer "no fill".
package com.ads.sapp.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import b5.a_2;

public class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public static r_2 G() {
        return INSTANCE;
    }

    /** Resume on. */
    public void C() {
        AppResumeManager.getInstance().enabled = true;
    }

    /** Resume off. */
    public void z() {
        AppResumeManager.getInstance().enabled = false;
    }

    public void A(Class<?> activityClass) {
        AppResumeManager.getInstance().disableResumeForActivity(activityClass);
    }

    /** Splash open ad: no fill, so the caller's next action runs. */
    public void M(Activity activity, List<String> ids, boolean splash, a_2 callback) {
        new Handler(Looper.getMainLooper()).post(callback::k);
    }
}
