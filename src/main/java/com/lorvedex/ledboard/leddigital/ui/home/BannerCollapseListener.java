/*
 * On a banner load, posts a BannerCollapseTask on the home screen's handler and schedules its
 * bannerReloadTask after interval_reload_collapse seconds, so a value of 30 becomes a 30000 ms
 * delay.
 */
package com.lorvedex.ledboard.leddigital.ui.home;

import android.util.Log;

import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;

import adsdk.BannerLoadListener;

class BannerCollapseListener implements BannerLoadListener {
    final HomeActivity activity;
    BannerCollapseListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded() {
        activity.handler.post(new BannerCollapseTask(this));
        Log.e("bannercolapseCheck","done");
        activity.handler.postDelayed(activity.bannerReloadTask,ConstantRemote.interval_reload_collapse *1000L);
    }
}
