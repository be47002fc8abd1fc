/*
 * Receives the outcome of the flash-screen native ad request and applies it to FlashHomeActivity's
 * nativeAdContainer on the UI thread. A failure hides the container. A loaded ad replaces the
 * loading layout, or any earlier ad, with a filled ad view.
 */
package com.lorvedex.ledboard.leddigital.ui.home.flash;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import callback.AdCallback;

import consent.ConsentHelper;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvedex.ledboard.leddigital.R;

class FlashHomeAdListener extends AdCallback {
    final FlashHomeActivity activity;

    FlashHomeAdListener(FlashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // View changes are posted to the UI thread because the ad was requested from a background
        // thread.
        activity.runOnUiThread(this::hideAdContainer);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        activity.runOnUiThread(() -> showNativeAd(nativeAd));
    }

    private void hideAdContainer() {
        activity.binding.nativeAdContainer.setVisibility(View.GONE);
    }

    private void showNativeAd(NativeAd ad) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.layout_native_show_large, null);
        activity.binding.nativeAdContainer.removeAllViews();
        activity.binding.nativeAdContainer.addView(adView);
        // Fills the freshly inflated view with the ad's content, then registers that view with
        // ConsentHelper under the "OT" tag.
        AdmobManager.getInstance().populateNativeAdView(ad, adView);
        ConsentHelper.trackAdView(adView, "OT");

    }
}
