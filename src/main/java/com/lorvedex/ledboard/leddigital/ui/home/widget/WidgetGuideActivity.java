/*
 * Shows a static guide screen for adding the widget, with a banner slot, and logs analytics events
 * on entry and on close. setupViews runs the banner check and logs how_to_add_view. The close icon
 * calls goBack, which logs how_to_add_back_click, sets RESULT_OK and finishes. The banner slot is
 * hidden unless a connection, banner IDs and the remote flag are all present; otherwise the
 * control layout is inflated and the banner is loaded on the UI thread.
 */
package com.lorvedex.ledboard.leddigital.ui.home.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.sapp.admob.AdmobManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import app.databinding.WidgetGuideBinding;

import util.AnalyticsLogger;
import base.BaseActivity;

public class WidgetGuideActivity extends BaseActivity<WidgetGuideBinding> {
    private void onCloseClicked(View view) {
        goBack();
    }

    private void showBannerAd() {
        binding.rlBanner.setVisibility(View.VISIBLE);
        // Clearing the slot first keeps repeated calls from stacking banner layouts.
        binding.rlBanner.removeAllViews();
        RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null, false);
        binding.rlBanner.addView(adView);
        AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
    }

    private void showBannerAdOnUiThread() {
        runOnUiThread(this::showBannerAd);
    }

    private void loadBannerAd() {
        boolean checkNetwork = IsNetWork.haveNetworkConnectionUMP(this);
        if (!checkNetwork || ConstantIdAds.listIDAdsBanner.size() == 0 || !ConstantRemote.banner_all) {
            binding.rlBanner.setVisibility(View.GONE);

        } else {
            new Thread(this::showBannerAdOnUiThread).start();
        }
    }

    @Override
    public void setupViews() {
        loadBannerAd();
        AnalyticsLogger.logEvent(getBaseContext(), "how_to_add_view");
    }

    @Override
    public void goBack() {
        // Set before finish so that onPause, which runs after it, sees the flag.
        isBackClicked = true;
        AnalyticsLogger.logEvent(getBaseContext(), "how_to_add_back_click");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public WidgetGuideBinding inflateBinding() {
        return WidgetGuideBinding.inflate(getLayoutInflater());
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only when the screen was left through goBack.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }
    @Override
    public void bindListeners() {
        binding.ivGone.setOnClickListener(this::onCloseClicked);
    }
}
