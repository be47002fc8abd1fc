/*
 * Flash-mode setup screen where the user builds a list of colours, sets the flash speed, and
 * starts the full-screen flash. The colour list is stored in preferences under FLASH_COLOR_ARRAY
 * and the speed level under FLASH_DURATION, and FlashScreenActivity reads both back, so the keys
 * and the delay formula must stay in step across the two screens. savedColors backs the adapter
 * and feeds colorSequence, which a self-rescheduling Runnable on the main-thread Handler cycles
 * through in the preview. Adding or deleting a colour saves the list, rebuilds the sequence and
 * redraws the adapter. Returning from the flash screen with RESULT_OK reloads the native ad.
 */
package com.lorvedex.ledboard.leddigital.ui.home.flash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import consent.ConsentHelper;

import com.ads.sapp.admob.AdmobManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.databinding.FlashHomeBinding;

import util.AnalyticsLogger;
import util.PreferenceStore;

import base.BaseActivity;

import dialog.ColorPickerDialog;

import adapter.ColorAdapter;
import adapter.ColorDeleteListener;

public class FlashHomeActivity extends BaseActivity<FlashHomeBinding> {
    ColorAdapter colorAdapter;
    /**
     * Colours the user has chosen. The adapter is built from this list and is notified after each
     * add or delete.
     */
    List<Integer> savedColors;
    /**
     * Thumbs of the picker's alpha and brightness seek bars, hidden until the user touches them.
     */
    Drawable alphaThumb;
    Drawable brightnessThumb;
    ColorDeleteListener colorDeleteListener;
    List<Integer> defaultColors = new ArrayList<>();
    /**
     * What the preview cycles through: savedColors, plus white when there is only one colour. It
     * is rebuilt in place and never reassigned, so the running Runnable reads the current
     * contents.
     */
    private List<Integer> colorSequence = new ArrayList<>();
    /**
     * Pause between colour steps in ms, computed as 250 / level + 100 with integer division. Level
     * 1 gives 350 ms and level 6 gives 141 ms.
     */
    private int delayMillis;
    /**
     * Index into colorSequence of the colour on screen. It is advanced before use, so the first
     * colour shown is the one at index 1.
     */
    private int colorIndex = 0;
    private final int baseDelay = 250;
    /**
     * Created during construction on the main thread, so posted steps run on the main looper,
     * where the preview view may be changed.
     */
    Handler handler = new Handler();
    Runnable colorCycleRunnable;
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires.
     */
    ActivityResultLauncher<Intent> flashScreenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFlashScreenResult
    );

    @Override
    public void setupViews() {
        loadNativeAdSection();
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_view");
        // Example: with [red, red], deleting red gives a frequency of 2, equal to the size of 2,
        // so nothing changes. This keeps savedColors non-empty if it started non-empty, which the
        // cycle's modulo needs.
        colorDeleteListener = new ColorDeleteListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteColor(int color) {
                AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_delete_color_click");
                // A delete that would leave no colour is ignored: the adapter hides that control,
                // but a tap on a row that is not yet redrawn can still arrive.
                if (Collections.frequency(savedColors, color) == savedColors.size()) return;
                // Matching entries are removed, back to front so none is skipped. The list is
                // then saved and the sequence rebuilt, so the preview stops showing the deleted
                // colour.
                for (int i = savedColors.size() - 1; i >= 0; i--) {
                    // The Integer entry is unboxed against the int colour, so equal values match.
                    // For [red, blue, red], deleting red removes index 2 and then index 0, leaving
                    // [blue].
                    if (savedColors.get(i) == color) {
                        savedColors.remove(i);
                    }
                }
                PreferenceStore.putIntList(getBaseContext(), "FLASH_COLOR_ARRAY", savedColors);
                refreshColorSequence();
                colorAdapter.notifyDataSetChanged();
            }
        };

        defaultColors.add(ContextCompat.getColor(FlashHomeActivity.this, R.color.df_flash_1));
        defaultColors.add(ContextCompat.getColor(FlashHomeActivity.this, R.color.df_flash_2));
        defaultColors.add(ContextCompat.getColor(FlashHomeActivity.this, R.color.df_flash_3));
        savedColors = PreferenceStore.getIntList(FlashHomeActivity.this, "FLASH_COLOR_ARRAY", defaultColors);
        // colorSequence must be filled before the first cycle step, because that step takes
        // colorIndex modulo its size, and a size of zero would throw.
        refreshColorSequence();
        colorAdapter = new ColorAdapter(FlashHomeActivity.this, savedColors, colorDeleteListener);
        binding.colorRecyclerView.setAdapter(colorAdapter);
        // Steps the preview through the colour sequence, rescheduling itself
        colorCycleRunnable = new Runnable() {
            @Override
            public void run() {
                // With three colours, colorIndex runs 1, 2, 0, 1 and so on. If the sequence has
                // shrunk, the modulo brings a stale index back into range: index 2 with size 2
                // gives (2 + 1) % 2 = 1.
                colorIndex = (colorIndex + 1) % colorSequence.size();
                binding.colorPreview.setBackgroundColor(colorSequence.get(colorIndex));
                // delayMillis is read on every step, so a slider change takes effect from the next
                // colour. The loop keeps going until onDestroy removes the callback.
                handler.postDelayed(this, delayMillis);
                Log.d("colorcheck", "color: " + colorSequence.get(colorIndex) + "");
            }
        };

        // Posted so the stored level is applied, and the preview started, after the current setup
        // pass.
        binding.durationSeekBar.post(this::updateFlashDuration);
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.addColorButton.setOnClickListener(this::onAddColorClicked);
        binding.durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A higher level gives a shorter delay between colours
                delayMillis = (baseDelay / (progress + 1)) + 100;
                // The stored level is progress + 1, so seek bar position 0 is level 1 and the
                // divisor in the delay formula is never zero.
                PreferenceStore.putInt(getBaseContext(), "FLASH_DURATION", progress + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.startButton.setOnClickListener(this::onStartClicked);

    }

    @Override
    public void goBack() {
        // Read by onPause, which runs as part of finishing the activity.
        isBackClicked = true;
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_back_click");
        // Reports RESULT_OK to the activity that launched this one for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public FlashHomeBinding inflateBinding() {
        return FlashHomeBinding.inflate(getLayoutInflater());
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onAddColorClicked(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_add_color_click");
        showColorPicker();
    }

    private void onStartClicked(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "flash_screen_start_click");
        // Launched through flashScreenLauncher so the result reaches onFlashScreenResult.
        flashScreenLauncher.launch(new Intent(this, FlashScreenActivity.class));
    }

    private void updateFlashDuration() {
        // 6 is the default passed for the level, giving a delay of 250 / 6 + 100 = 141 ms and seek
        // bar progress 5. If setProgress fires onProgressChanged, that listener recomputes the
        // same delay and stores the same level.
        delayMillis = (baseDelay / (PreferenceStore.getInt(FlashHomeActivity.this, "FLASH_DURATION", 6))) + 100;
        binding.durationSeekBar.setProgress(PreferenceStore.getInt(FlashHomeActivity.this, "FLASH_DURATION", 6) - 1);
        // Shows the first step at once; later steps reschedule themselves.
        handler.post(colorCycleRunnable);
    }

    public void loadNativeAdSection() {
        try {
            // Needs a network connection, at least one ID in listIDAdsNativeFlash, the remote
            // native_flash switch, and ad consent. Any failed check or exception leaves the
            // container hidden.
            if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsNativeFlash.size() != 0 && ConstantRemote.native_flash && ConsentHelper.getInstance().canRequestAds(this)) {
                // Placeholder layout is shown while the ad loads
                NativeAdView adView = (NativeAdView) LayoutInflater.from(this).inflate(R.layout.layout_native_load_large, null);
                binding.nativeAdContainer.removeAllViews();
                binding.nativeAdContainer.addView(adView);
                binding.nativeAdContainer.setVisibility(View.VISIBLE);
                // The request runs on a new thread; FlashHomeAdListener posts the result back to
                // the UI thread and fills nativeAdContainer.
                new Thread(this::requestNativeAd).start();
            } else {
                binding.nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.nativeAdContainer.setVisibility(View.GONE);
        }
    }

    private void requestNativeAd() {
        AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativeFlash, new FlashHomeAdListener(this));
    }

    private void onFlashScreenResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Runs on each return with RESULT_OK, such as after FlashScreenActivity.goBack. The
            // container is cleared and shows the loading layout until a fresh ad arrives.
            loadNativeAdSection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && colorCycleRunnable != null) {
            // Stops the self-rescheduling loop; without this it would keep posting to the views of
            // a destroyed activity.
            handler.removeCallbacks(colorCycleRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a departure through goBack clears the shared flag; other pauses leave it as it is.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }

    private static void adjustAlphaSeekBarMax(ColorPickerDialog colorPickerDialog) {
        Log.e("sizecheck", "alpha: " + colorPickerDialog.binding.alphaSlideBar.getMeasuredWidth());
        // Posted so the slide bar has been measured. The max then equals its width in pixels, so
        // each progress step maps to one pixel of selector position in updateSelectorX.
        colorPickerDialog.binding.sbAlpha.setMax(colorPickerDialog.binding.alphaSlideBar.getMeasuredWidth());
    }

    private static void adjustBrightnessSeekBarMax(ColorPickerDialog colorPickerDialog) {
        Log.e("sizecheck", "bright: " + colorPickerDialog.binding.brightnessSlideBar.getMeasuredWidth());
        colorPickerDialog.binding.sbBright.setMax(colorPickerDialog.binding.brightnessSlideBar.getMeasuredWidth());
    }

    private static void dismissDialog(ColorPickerDialog colorPickerDialog, View view) {
        colorPickerDialog.dismiss();
    }

    private void saveNewColor(ColorPickerDialog colorPickerDialog, View view) {
        // Appends the picked colour, and duplicates are allowed, which the delete guard counts.
        // The list is saved, the sequence rebuilt and the adapter redrawn before the dialog
        // closes.
        savedColors.add(colorPickerDialog.binding.pk.getColorEnvelope().getColor());
        PreferenceStore.putIntList(getBaseContext(), "FLASH_COLOR_ARRAY", savedColors);
        refreshColorSequence();
        colorAdapter.notifyDataSetChanged();
        colorPickerDialog.dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showColorPicker() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, false);
        alphaThumb = colorPickerDialog.binding.sbAlpha.getThumb();
        // Both thumbs start invisible and become opaque at the first touch or user drag.
        alphaThumb.setAlpha(0);
        brightnessThumb = colorPickerDialog.binding.sbBright.getThumb();
        brightnessThumb.setAlpha(0);
        colorPickerDialog.binding.alphaSlideBar.post(() -> adjustAlphaSeekBarMax(colorPickerDialog));
        colorPickerDialog.binding.brightnessSlideBar.post(() -> adjustBrightnessSeekBarMax(colorPickerDialog));
        colorPickerDialog.binding.sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code are ignored; only user drags move the alpha selector.
                if (fromUser) {
                    alphaThumb.setAlpha(255);
                    colorPickerDialog.binding.alphaSlideBar.updateSelectorX(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                alphaThumb.setAlpha(255);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        colorPickerDialog.binding.sbBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    brightnessThumb.setAlpha(255);
                    // The brightness bar runs opposite to its seek bar: with max 600, progress 150
                    // puts the selector at x = 450.
                    int reversedProgress = colorPickerDialog.binding.sbBright.getMax() - progress;
                    colorPickerDialog.binding.brightnessSlideBar.updateSelectorX(reversedProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                brightnessThumb.setAlpha(255);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        colorPickerDialog.binding.tvCancel.setOnClickListener(v -> dismissDialog(colorPickerDialog, v));
        colorPickerDialog.binding.tvOkay.setOnClickListener(v -> saveNewColor(colorPickerDialog, v));
        colorPickerDialog.show();

    }

    /**
     * Rebuilds colorSequence in place from savedColors. For example, [red] becomes [red, white],
     * while [red, blue] is copied unchanged.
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
