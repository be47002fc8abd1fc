/*
 * Full-screen flash whose whole background steps through the colours chosen on FlashHomeActivity.
 * It reads the same FLASH_COLOR_ARRAY and FLASH_DURATION preferences, with the same defaults and
 * delay formula. Setup loads the banner, may keep the screen awake, computes delayMillis once,
 * builds colorSequence, and starts a self-rescheduling Runnable on the main-thread Handler, which
 * onDestroy stops. Closing reports RESULT_OK, so FlashHomeActivity, which launches it for a
 * result, reloads its native ad.
 */
package com.lorvedex.ledboard.leddigital.ui.home.flash;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ads.sapp.admob.AdmobManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FlashScreenBinding;

import util.AnalyticsLogger;
import util.PreferenceStore;

import base.BaseActivity;

public class FlashScreenActivity extends BaseActivity<FlashScreenBinding> {
    List<Integer> savedColors;
    private List<Integer> colorSequence = new ArrayList<>();
    private int delayMillis;
    List<Integer> defaultColors = new ArrayList<>();
    Handler handler;
    Runnable colorCycleRunnable;
    private int colorIndex = 0;
    private int baseDelay = 250;

    public FlashScreenActivity() {
        // Built in the constructor on the main thread, so posted steps run where the views can be
        // changed.
        this.handler = new Handler();
    }

    @Override
    public void setupViews() {
        loadBannerAd();
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_show_view");
        // true is the default passed for ALWAYS_SCREEN_ON. When the lookup yields true, the window
        // stays awake while this screen is shown.
        if (PreferenceStore.getBoolean(this, "ALWAYS_SCREEN_ON", true)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // A higher level gives a shorter delay between colours
        delayMillis = (baseDelay / (PreferenceStore.getInt(FlashScreenActivity.this, "FLASH_DURATION", 6))) + 100;
        defaultColors.add(ContextCompat.getColor(FlashScreenActivity.this, R.color.df_flash_1));
        defaultColors.add(ContextCompat.getColor(FlashScreenActivity.this, R.color.df_flash_2));
        defaultColors.add(ContextCompat.getColor(FlashScreenActivity.this, R.color.df_flash_3));
        savedColors = PreferenceStore.getIntList(FlashScreenActivity.this, "FLASH_COLOR_ARRAY", defaultColors);
        refreshColorSequence();
        // Steps the background through the colour sequence, rescheduling itself
        colorCycleRunnable = new Runnable() {
            @Override
            public void run() {
                // With a sequence of three, the screen shows indexes 1, 2, 0, 1 and so on. Unlike
                // the preview, delayMillis is fixed for the life of this screen.
                colorIndex = (colorIndex + 1) % colorSequence.size();
                binding.colorBackground.setBackgroundColor(colorSequence.get(colorIndex));
                // Uses delayMillis from setupViews. With the default level 6 that is 250 / 6 = 41,
                // plus 100, so 141 ms.
                handler.postDelayed(this, delayMillis);
                Log.d("colorcheck", "color: " + colorSequence.get(colorIndex) + "");
            }
        };
        // Shows the first step at once; later steps reschedule themselves.
        handler.post(colorCycleRunnable);
    }

    @Override
    public void bindListeners() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void goBack() {
        isBackClicked = true;
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_show_back_click");
        // FlashHomeActivity.onFlashScreenResult reloads its native ad when it sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public FlashScreenBinding inflateBinding() {
        return FlashScreenBinding.inflate(getLayoutInflater());
    }

    private void onCloseClicked(View view) {
        goBack();
    }

    private void showBannerAd() {
        binding.adContainer.setVisibility(View.VISIBLE);
        binding.adContainer.removeAllViews();
        // A fresh banner layout replaces anything in the container; AdmobManager.loadBanner is
        // then called for this activity with the banner ID list.
        RelativeLayout bannerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null, false);
        binding.adContainer.addView(bannerLayout);
        AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
    }

    private void loadBannerAdInBackground() {
        // The worker thread only hands the work back to the UI thread, where every view change in
        // showBannerAd happens.
        runOnUiThread(this::showBannerAd);
    }

    private void loadBannerAd() {
        // The banner is shown only with a network connection, at least one banner ID, and the
        // remote banner_all switch on; otherwise the container is hidden.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsBanner.size() != 0 && ConstantRemote.banner_all) {
            new Thread(this::loadBannerAdInBackground).start();
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && colorCycleRunnable != null) {
            // Stops the loop so no colour step runs after the activity is destroyed.
            handler.removeCallbacks(colorCycleRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a departure through goBack clears the shared flag.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }

    /**
     * The same rebuild as in FlashHomeActivity, but run once here, before the loop starts.
     * colorSequence is therefore non-empty at the first modulo whenever savedColors is.
     */
    private void refreshColorSequence() {
        if (!colorSequence.isEmpty()) {
            colorSequence.clear();
        }
        colorSequence.addAll(savedColors);
        // A single colour alternates with white
        if (savedColors.size() == 1) {
            colorSequence.add(Color.WHITE);
        }
    }
}
