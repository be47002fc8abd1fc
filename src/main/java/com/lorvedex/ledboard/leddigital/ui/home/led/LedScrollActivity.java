/*
 * Shows the saved scroll text full screen on LedScrollView, reading text, colour, blink,
 * direction, font and background from PreferenceStore in setupViews. Speed and text size are
 * applied later in a one-shot global layout listener, because the view only derives its per-frame
 * step and largest fitting size once it has been measured. A saved looping sound is started after
 * each onResume and released in onStop and onDestroy. A banner ad is shown only when network, ad
 * ids and the remote flag all allow it. Back finishes with RESULT_OK.
 */
package com.lorvedex.ledboard.leddigital.ui.home.led;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import java.io.File;
import java.io.IOException;

import databinding.ActivityLedScrollBinding;

import util.AnalyticsLogger;
import util.PermissionChecks;
import util.PreferenceStore;

import base.BaseActivity;

public class LedScrollActivity extends BaseActivity<ActivityLedScrollBinding> {
    /**
     * Starts at 200 as a fallback; the layout listener sets it to the view's measured maximum and
     * then subtracts textSizeMin, so after layout it holds the width of the size range, not the
     * maximum.
     */
    float maxTextSize = 200;
    int textSizeMin;
    /**
     * Saved fraction of that range; the default is 0.33.
     */
    float textSizeFactor;
    /**
     * Null whenever no sound is loaded; playSound, onStop and onDestroy keep at most one player
     * alive through it.
     */
    MediaPlayer mediaPlayer;

    /**
     * Plays SOUND_PATH only with storage permission and an existing file; in either failing case
     * both SOUND_PATH and SOUND_NAME are cleared, so the choice is dropped rather than retried.
     */
    private void playSavedSound() {
        if (!PermissionChecks.hasStoragePermission(this)) {
            PreferenceStore.putString(this, "SOUND_PATH", "");
            PreferenceStore.putString(this, "SOUND_NAME", "");
        } else {
            if (fileExists(PreferenceStore.getString(this, "SOUND_PATH", ""))) {
                playSound(PreferenceStore.getString(this, "SOUND_PATH", ""));
            } else {
                PreferenceStore.putString(this, "SOUND_PATH", "");
                PreferenceStore.putString(this, "SOUND_NAME", "");
            }
        }
    }

    /**
     * Checks presence only; a file that exists but cannot be read fails later, when playSound sets
     * it as the data source.
     */
    private boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View v) {
        goBack();
    }
    /**
     * Touches views, so it must run on the UI thread. The loading layout is shown first, and
     * AdmobManager then loads a banner from the configured id list.
     */
    private void addBannerAd() {
        binding.bannerContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking loading layouts.
        binding.bannerContainer.removeAllViews();

        RelativeLayout loadingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null, false);
        binding.bannerContainer.addView(loadingView);
        com.ads.sapp.admob.AdmobManager.getInstance().loadBanner(this, ConstantIdAds.listIDAdsBanner);
    }

    private void addBannerAdOnUiThread() {
        // Needed because loadBanner calls this from a worker thread.
        runOnUiThread(this::addBannerAd);
    }
    private void loadBanner() {
        // Any of no network, an empty id list or the remote flag off hides the container entirely.
        if (!IsNetWork.haveNetworkConnectionUMP(this)
                || ConstantIdAds.listIDAdsBanner.size() == 0 || !ConstantRemote.banner_all) {
            binding.bannerContainer.setVisibility(View.GONE);
            return;
        }
        new Thread(this::addBannerAdOnUiThread).start();
    }

    @Override
    public void goBack() {
        // Set before finish so onPause can tell a back exit from the app going to the background.
        isBackClicked = true;
        AnalyticsLogger.logEvent(getBaseContext(), "led_scroll_back_click");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setupViews() {
        loadBanner();

        AnalyticsLogger.logEvent(getBaseContext(), "led_scroll_show_view");
        // The screen stays on unless the user turned this off; the default is true.
        boolean isAlwaysScreenOn = PreferenceStore.getBoolean(this, "ALWAYS_SCREEN_ON", true);
        if (isAlwaysScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        binding.ledScrollView.setText(PreferenceStore.getString(this, "SCROLL_TEXT", getString(R.string.hello_world)));
        // Defaults trace to the view's fallbacks: colour 6 and font 2 both hit the default branch
        // of the view's switches, blink 0 means no blinking, and direction -1 scrolls left.
        binding.ledScrollView.setTextColor(PreferenceStore.getInt(this, "SCROLL_COLOR", 6));
        binding.ledScrollView.setBlinkDuration(PreferenceStore.getInt(this, "SCROLL_BLINK", 0));
        binding.ledScrollView.setScrollDirection(PreferenceStore.getInt(this, "SCROLL_DIRECTION", -1));
        binding.ledScrollView.setFont(PreferenceStore.getInt(this, "SCROLL_FONT", 2));
        // The stored int is used directly as a drawable resource id.
        binding.backgroundView.setBackgroundResource(PreferenceStore.getInt(this, "SCROLL_BACKGROUND", R.drawable.img_background_1));

        Log.d("sizecheck", "scrollnumber: " + PreferenceStore.getInt(this, "SCROLL_TEXT_SPEED", 0));
        Log.d("sizecheck", "scrollspeed: " + binding.ledScrollView.getScrollSpeed());
        // Global layout fires after onSizeChanged, so scrollMax and textSizeMax reflect the real
        // size here. Before layout, setScrollSpeed would use the default scrollMax of 50.
        binding.ledScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.ledScrollView.setScrollSpeed(PreferenceStore.getInt(getBaseContext(), "SCROLL_TEXT_SPEED", 0));
                Log.d("sizecheck", "sbsizw: " + binding.ledScrollView.getTextSizeMax());
                maxTextSize = binding.ledScrollView.getTextSizeMax();
                if (maxTextSize <= 0) {
                    maxTextSize = 200;
                }
                // A tenth of the max size is kept as the smallest text size
                textSizeMin = (int) maxTextSize / 10;
                maxTextSize -= textSizeMin;

                // Removed at once so this runs a single time and later layouts do not reapply the
                // saved size and speed.
                binding.ledScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Log.d("sizecheck", "max&min: " + maxTextSize + " " + textSizeMin);

                textSizeFactor = PreferenceStore.getFloat(getBaseContext(), "SCROLL_TEXT_SIZE", 0.33f);
                Log.d("sizecheck", "size: " + textSizeFactor);
                // The factor maps onto the range min..max. For example, a max of 200 gives min
                // 20 and a range of 180, so 0.33 yields 180 * 0.33 + 20 = 79.4.
                binding.ledScrollView.setTextSize(maxTextSize * textSizeFactor + textSizeMin);
            }
        });

    }

    @Override
    public ActivityLedScrollBinding inflateBinding() {
        return ActivityLedScrollBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only a back exit resets ConstantRemote.isBackGround; other pauses leave it as it is.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the view's queue, so playback begins on a later main-thread pass after
        // onResume returns.
        binding.ledScrollView.post(this::playSavedSound);
    }

    @Override
    protected void onStop() {
        // The sound is released on stop, and the next onResume starts it again from the beginning.
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * prepare() is synchronous and runs on the main thread. On IOException the unprepared player
     * stays in mediaPlayer until onStop or onDestroy releases it.
     */
    private void playSound(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("sizecheck", "play sound failed!");
        }
    }
}
