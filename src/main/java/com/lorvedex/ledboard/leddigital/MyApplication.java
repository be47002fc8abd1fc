package com.lorvedex.ledboard.leddigital;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sapp.admob.AppResumeManager;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.home.WelcomeBackActivity;
import com.lorvedex.ledboard.leddigital.ui.splash.SplashActivity;

/**
 * Counts started activities: when the last one stops the app is in the background, and when one
 * starts again the welcome-back screen may be shown over it.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /** Called once by SplashActivity; the ad stand-ins need no set-up, as no ad network is used. */
    public void initAds() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && ConstantRemote.isBackGround) {
            ConstantRemote.isBackGround = false;
            showWelcomeBack(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // A screen restarting for a configuration change is not the app leaving.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            ConstantRemote.isBackGround = true;
        }
    }

    private void showWelcomeBack(Activity activity) {
        // Coming back from settings, share or mail is not a return from the background.
        if (ConstantRemote.isComeBackFromSetting) {
            ConstantRemote.isComeBackFromSetting = false;
            return;
        }
        AppResumeManager resume = AppResumeManager.getInstance();
        if (ConstantRemote.isShowWelcome || !resume.isResumeEnabled() || resume.isExcluded(activity.getClass())
                || activity instanceof WelcomeBackActivity || activity instanceof SplashActivity) {
            return;
        }
        ConstantRemote.isShowWelcome = true;
        activity.startActivity(new Intent(activity, WelcomeBackActivity.class));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Back without having left (a permission dialog, a share chooser closed at once): the flag is spent.
        ConstantRemote.isComeBackFromSetting = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
