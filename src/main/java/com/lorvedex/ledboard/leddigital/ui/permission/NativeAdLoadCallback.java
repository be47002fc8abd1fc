/*
 * Receives the result of the native ad request made for PermissionActivity and updates that
 * activity's ad container. Both callbacks hop to the UI thread with runOnUiThread, since the
 * request is started from a worker thread. A failed load hides the container; a loaded ad is
 * inflated into a fresh view, populated, tracked and shown.
 */
package com.lorvedex.ledboard.leddigital.ui.permission;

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

class NativeAdLoadCallback extends AdCallback {
    private final PermissionActivity permissionActivity;

    NativeAdLoadCallback(PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    private void hideNativeAd() {
        permissionActivity.binding.nativeAdContainer.setVisibility(View.GONE);
    }

    private void showNativeAd(NativeAd nativeAd) {
        // Inflated with no parent, so the container supplies layout params when the view is added.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(permissionActivity).inflate(R.layout.layout_native_show_large_cta_above, null);
        // Clearing first keeps a single ad view in the container if this runs again.
        permissionActivity.binding.nativeAdContainer.removeAllViews();
        permissionActivity.binding.nativeAdContainer.addView(adView);
        AdmobManager.getInstance().populateNativeAdView(nativeAd, adView);
        ConsentHelper.trackAdView(adView, "PE");
        permissionActivity.binding.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        permissionActivity.runOnUiThread(this::hideNativeAd);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        permissionActivity.runOnUiThread(() -> showNativeAd(nativeAd));
    }
}
