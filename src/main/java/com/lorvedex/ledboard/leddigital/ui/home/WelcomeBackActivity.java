/*
 * Full-screen welcome-back page whose only action is the continue control, which closes it. On
 * setup it decides whether to show a native ad. When it may, a loading layout fills the ad
 * container at once, and a background thread asks AdmobManager for the ad. WelcomeBackAdListener
 * gets this activity so it can draw the result into the same container. Destroying the page clears
 * the shared ConstantRemote.isShowWelcome flag.
 */
package com.lorvedex.ledboard.leddigital.ui.home;

import android.view.LayoutInflater;
import android.view.View;

import consent.ConsentHelper;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import app.databinding.WelcomeBackBinding;

import base.BaseActivity;

public class WelcomeBackActivity extends BaseActivity<WelcomeBackBinding> {
    @Override
    public void setupViews() {
        loadNativeAd();
    }


    @Override
    public void bindListeners() {
        binding.clContinue.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void goBack() {
    }

    @Override
    public WelcomeBackBinding inflateBinding() {
        return WelcomeBackBinding.inflate(getLayoutInflater());
    }

    private void onCloseClicked(View view) {
        finish();
    }
    public void loadNativeAd() {
        try {
            // All four checks must pass: a network connection, at least one native ad ID, the
            // remote native_wb switch, and ad consent. If any fails, or anything throws, the
            // container is hidden instead.
            if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsNativeWelcomeBack.size() != 0 && ConstantRemote.native_wb && ConsentHelper.getInstance().canRequestAds(this)) {
                // Placeholder layout is shown while the ad loads
                NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.layout_native_load_large, null);
                binding.nativeWelcomeBack.removeAllViews();
                binding.nativeWelcomeBack.addView(adView);
                binding.nativeWelcomeBack.setVisibility(View.VISIBLE);
                // The ad request runs on a new thread, and the listener moves each result back
                // with runOnUiThread.
                new Thread(this::requestNativeAd).start();
            } else {
                binding.nativeWelcomeBack.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.nativeWelcomeBack.setVisibility(View.GONE);
        }
    }

    private void requestNativeAd() {
        AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativeWelcomeBack, new WelcomeBackAdListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared whenever the activity is destroyed, whether through the continue control or
        // otherwise.
        ConstantRemote.isShowWelcome = false;
    }
}
