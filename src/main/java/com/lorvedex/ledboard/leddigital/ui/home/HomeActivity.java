/*
 * Edits a scrolling LED text preview: text, color, font, background, blink, speed, direction and
 * size are restored from PreferenceStore into the preview and the controls, and each change is
 * written back under the same key. Setup also loads two interstitials and a collapsible banner,
 * and the banner reload is rescheduled through the shared handler and bannerReloadTask, which
 * onPause and onDestroy cancel. The flash and start buttons pass through the same interstitial
 * timing gates before they open their screens. Every screen is opened through activityLauncher,
 * whose RESULT_OK callback refreshes the sound row and the banner. Storage access is requested
 * from a dialog, and permanent denials are counted in a preference to decide when to offer the
 * system settings page. The widget button pushes the saved text, background and color to the home
 * screen widget.
 */
package com.lorvedex.ledboard.leddigital.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import adsdk.AdCallback;
import adsdk.AdManager;
import background.BackgroundAdapter;
import base.BaseActivity;
import color.ColorAdapter;
import model.FontItem;
import databinding.HomeBinding;
import app.ui.fonts.FontAdapter;
import listener.FontSelectListener;

import com.ads.sapp.admob.AppResumeManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;
import com.lorvedex.ledboard.leddigital.ui.home.flash.FlashHomeActivity;
import com.lorvedex.ledboard.leddigital.ui.home.led.LedScrollActivity;
import com.lorvedex.ledboard.leddigital.ui.home.led.sound.SoundActivity;
import com.lorvedex.ledboard.leddigital.ui.home.widget.MyWidgetProvider;
import com.lorvedex.ledboard.leddigital.ui.home.widget.WidgetGuideActivity;
import com.lorvedex.ledboard.leddigital.ui.setting.SettingActivity;

import java.io.File;
import java.util.ArrayList;

import util.AnalyticsLogger;
import util.LocaleHelper;
import util.PermissionChecks;
import util.PreferenceStore;

import dialog.PermissionDialog;
import dialog.StoragePermissionDialog;
import dialog.TextLimitDialog;
import dialog.WidgetAddedDialog;

import exitdialog.ExitDialog;
import exitdialog.ExitDialogListener;

public class HomeActivity extends BaseActivity<HomeBinding> {

    /**
     * Built with no Looper argument, so it is bound to the thread that creates the activity, which
     * is the main thread. BannerCollapseListener posts to this handler, and the reload task is
     * delayed on it.
     */
    Handler handler = new Handler();
    /**
     * Set by loadBanner either to a reference back to loadBanner, which gives a reload loop after
     * each banner load, or to a no-op when banners are off. After loadBanner has run it is never
     * null.
     */
    Runnable bannerReloadTask;

    @Override
    public HomeBinding inflateBinding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        loadInterFlash();
        loadInterStart();
        loadBanner();

        binding.soundNameText.setSelected(true);
        //log
        AnalyticsLogger.logEvent(this,"home_view");

        // The count of permanent storage denials is read here so that onRequestPermissionsResult
        // keeps adding to the stored total.
        storageCount = PreferenceStore.getInt(this, "STORAGE",0);
        initSound();
        initView();

        // The defaults here are color id 6, no blink, direction -1 (left), font id 2 and the first
        // background image. They match the items that initView marks as selected by default.
        binding.scrollTextView.setText(PreferenceStore.getString(this, "SCROLL_TEXT",getString(R.string.hello_world)));
        binding.scrollTextView.setTextColor(PreferenceStore.getInt(this, "SCROLL_COLOR",6));
        binding.scrollTextView.setBlinkDuration(PreferenceStore.getInt(this, "SCROLL_BLINK",0));
        binding.scrollTextView.setScrollDirection(PreferenceStore.getInt(this, "SCROLL_DIRECTION",-1));
        binding.scrollTextView.setFont(PreferenceStore.getInt(this, "SCROLL_FONT",2));
        binding.backgroundView.setBackgroundResource(PreferenceStore.getInt(this, "SCROLL_BACKGROUND",R.drawable.img_background_1));

        binding.inputText.setText(PreferenceStore.getString(this, "SCROLL_TEXT",getString(R.string.hello_world)));
        binding.blinkSeekBar.setProgress(PreferenceStore.getInt(this, "SCROLL_BLINK",0));
        binding.speedSeekBar.setProgress(PreferenceStore.getInt(this, "SCROLL_TEXT_SPEED",0));

        // Only one direction icon ends up selected: 0 is stop, 1 is right, and any other value,
        // including the default -1, falls to left.
        int direction = PreferenceStore.getInt(this, "SCROLL_DIRECTION",-1);
        binding.stopButton.setImageResource(R.drawable.img_stop_unselect);
        binding.leftButton.setImageResource(R.drawable.img_left_unselect);
        binding.rightButton.setImageResource(R.drawable.img_right_unselect);
        if(direction == 0){
            binding.stopButton.setImageResource(R.drawable.img_stop_select);
        }
        else if(direction == 1){
            binding.rightButton.setImageResource(R.drawable.img_right_select);
        }
        else {
            binding.leftButton.setImageResource(R.drawable.img_left_select);
        }

        // Text size depends on the measured view, so it is worked out on the first global layout
        // pass. The listener then removes itself so that later layouts do not reset the slider.
        binding.scrollTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.scrollTextView.setScrollSpeed(PreferenceStore.getInt(getBaseContext(), "SCROLL_TEXT_SPEED",0));
                        Log.d("sizecheck","textsizemax: " + binding.scrollTextView.getTextSizeMax());
                        // If getTextSizeMax returns 0 or less, 200 is used. With 200, textSizeMin
                        // becomes 20 and textSizeMax becomes 180, so the slider runs from 0 to 180
                        // and maps to sizes from 20 to 200.
                        textSizeMax = binding.scrollTextView.getTextSizeMax();
                        if(textSizeMax <= 0 ) textSizeMax = 200;
                        textSizeMin = (int)textSizeMax/10;
                        textSizeMax -= textSizeMin;
                        binding.textSizeSeekBar.setMax((int)textSizeMax);

                        Log.d("sizecheck","max&min: " + textSizeMax + " " + textSizeMin);
                        // The saved rate is a fraction of the slider range. With the default 0.33
                        // and a range of 180, progress is 59 (truncated from 59.4) and the applied
                        // size is 0.33*180+20 = 79.4.
                        textSizeRate = PreferenceStore.getFloat(getBaseContext(), "SCROLL_TEXT_SIZE", 0.33f);
                        binding.textSizeSeekBar.setProgress((int) (textSizeMax*textSizeRate));
                        binding.scrollTextView.setTextSize(textSizeRate*textSizeMax+textSizeMin);
                        // Remove the listener to prevent it from being called multiple times
                        binding.scrollTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // Only the Done action is consumed: it hides the keyboard and drops focus. Every other
        // action returns false so the default handling still runs.
        binding.inputText.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                binding.inputText.clearFocus();
                return true;
            }
            return false;
        });
    }

    /**
     * The banner is shown only when there is a network connection, the home banner id list is not
     * empty and the remote collapse_home flag is on. Otherwise the container is hidden and the
     * reload task becomes a no-op, so a later post of it does nothing.
     */
    private void loadBanner() {
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsBannerCollapsibleHome.size() != 0 && ConstantRemote.collapse_home) {
            // Once a banner loads, BannerCollapseListener posts this reference with a delay, which
            // calls loadBanner again and repeats the cycle.
            bannerReloadTask = this::loadBanner;
            // showBanner starts on a new thread but at once hands its work to runOnUiThread, so
            // all view and ad calls still run on the main thread.
            new Thread(this::showBanner).start();
        } else {
            binding.bannerContainer.setVisibility(View.GONE);
            bannerReloadTask = () -> {
            };
        };

    }

    /**
     * Clears the container before it inflates the placeholder, so repeated reloads replace the
     * previous banner view rather than add another one. The ad is then requested anchored at the
     * bottom, and a fresh listener is registered.
     */
    private void showBanner() {
        runOnUiThread(() -> {
            binding.bannerContainer.setVisibility(View.VISIBLE);
            binding.bannerContainer.removeAllViews();
            RelativeLayout placeHolder = (RelativeLayout) LayoutInflater.from(HomeActivity.this).inflate(R.layout.layout_banner_control, null, false);
            binding.bannerContainer.addView(placeHolder);
            AdManager.getInstance().loadCollapsibleBanner(HomeActivity.this, ConstantIdAds.listIDAdsBannerCollapsibleHome,"bottom");
            AdManager.getInstance().setBannerListener(new BannerCollapseListener(HomeActivity.this));
        });
    }

    /**
     * Persisted under STORAGE. It is raised once for each denial after which no rationale is
     * shown.
     */
    private int storageCount;
    /**
     * One guard shared by the storage dialog and the text limit dialog, so these methods show at
     * most one of them at a time. The storage dialog clears it from its OK button, and the text
     * limit dialog clears it from its dismiss listener.
     */
    private boolean isShowPermissionStorageDialog = false;

    /**
     * setSwitchListener dereferences this field, so showStoragePermissionDialog must create it
     * before any permission result arrives. Request code 130 is only sent from this dialog's
     * switch.
     */
    StoragePermissionDialog storagePermissionDialog;

    /**
     * The slider's range once textSizeMin has been subtracted. It starts at 200 and is worked out
     * again on the first layout and on every font change.
     */
    float textSizeMax = 200;
    /**
     * Builds a new dialog on every call, and syncs its switch with the current permission before
     * wiring the handlers.
     */
    private void showStoragePermissionDialog() {
        storagePermissionDialog = new StoragePermissionDialog(this, false);
        LocaleHelper.applySavedLanguage(this);
        storagePermissionDialog.setCanceledOnTouchOutside(false);

        // This call must come after the field is assigned, because setSwitchListener reads
        // storagePermissionDialog.
        setSwitchListener();

        // A tap asks for access only if it is missing, using code 130, which
        // onRequestPermissionsResult matches. Android 13 (TIRAMISU) and later ask for
        // READ_MEDIA_AUDIO; older versions ask for read and write external storage together.
        storagePermissionDialog.binding.swStorage.setOnClickListener(view -> {
            if(!PermissionChecks.hasStoragePermission(HomeActivity.this)){
                ConstantRemote.isComeBackFromSetting = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 130);
                } else{
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 130);
                }
            }
        });
        storagePermissionDialog.binding.tvOk.setOnClickListener(view -> {
            storagePermissionDialog.dismiss();
            isShowPermissionStorageDialog = false;
        });

        // The flag is set to true even when the dialog was not shown, and it stays true until the
        // OK button of a shown storage dialog, or the dismiss of a text limit dialog, clears it.
        if (!isShowPermissionStorageDialog) storagePermissionDialog.show();
        isShowPermissionStorageDialog = true;
    }

    /**
     * Used after repeated permanent denials, when the system no longer shows the request. The
     * Agree button opens this app's page in system settings, and Stay only closes the dialog.
     */
    private void showPermissionStorageDialog() {
        PermissionDialog permissionDeniedDialog = new PermissionDialog(this, false);
        LocaleHelper.applySavedLanguage(this);
        permissionDeniedDialog.setCanceledOnTouchOutside(false);

        permissionDeniedDialog.binding.tvContent.setText(R.string.content_dialog_per_storage);

        permissionDeniedDialog.binding.tvStay.setOnClickListener(view -> {
            permissionDeniedDialog.dismiss();
        });

        permissionDeniedDialog.binding.tvAgree.setOnClickListener(view -> {
            permissionDeniedDialog.dismiss();

            // A package: URI holding this app's package name points
            // ACTION_APPLICATION_DETAILS_SETTINGS at this app's own details page.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            AppResumeManager.getInstance().disableResumeForActivity(HomeActivity.this.getClass());
            ConstantRemote.isComeBackFromSetting = true;
            startActivity(intent);
        });

        permissionDeniedDialog.show();
    }

    /**
     * Syncs the upload button with the saved sound. Without storage permission, or when the saved
     * path no longer exists on disk, SOUND_PATH and SOUND_NAME are cleared and the placeholder is
     * shown. If the file exists but the name is empty, the placeholder is shown and nothing is
     * cleared.
     */
    private void initSound(){
        if(PermissionChecks.hasStoragePermission(HomeActivity.this)) {
            String savePath = PreferenceStore.getString(HomeActivity.this, "SOUND_PATH", "");
            Boolean soundFound = soundFileExists(savePath);
            if (soundFound) {
                String soundName = PreferenceStore.getString(HomeActivity.this, "SOUND_NAME", "");
                if (soundName.equals("")) {
                    binding.soundPlaceholder.setVisibility(View.VISIBLE);
                    binding.soundNameText.setVisibility(View.GONE);
                    binding.uploadButton.setBackgroundResource(R.drawable.bg_index_home);
                } else {
                    binding.soundPlaceholder.setVisibility(View.GONE);
                    binding.soundNameText.setVisibility(View.VISIBLE);
                    binding.soundNameText.setText(PreferenceStore.getString(HomeActivity.this, "SOUND_NAME", "audio"));
                    binding.uploadButton.setBackgroundResource(R.drawable.bg_index_home_select);
                }
            } else {
                PreferenceStore.putString(HomeActivity.this,"SOUND_PATH", "");
                PreferenceStore.putString(HomeActivity.this,"SOUND_NAME", "");
                binding.soundPlaceholder.setVisibility(View.VISIBLE);
                binding.soundNameText.setVisibility(View.GONE);
                binding.uploadButton.setBackgroundResource(R.drawable.bg_index_home);
            }
        } else {
            PreferenceStore.putString(HomeActivity.this,"SOUND_PATH", "");
            PreferenceStore.putString(HomeActivity.this,"SOUND_NAME", "");

            binding.soundPlaceholder.setVisibility(View.VISIBLE);
            binding.soundNameText.setVisibility(View.GONE);
            binding.uploadButton.setBackgroundResource(R.drawable.bg_index_home);

        }
    }
    /**
     * Checks only that the path exists. It does not check readability or whether the path is a
     * regular file.
     */
    private boolean soundFileExists(String filePath) {
        File soundFile = new File(filePath);
        return soundFile.exists();
    }

    /**
     * A load starts only when no flash ad is cached in ConstantIdAds.mInterFlash, so repeated
     * calls never replace an ad that is pending or ready. The network, the id list and the remote
     * flag must also allow it.
     */
    private void loadInterFlash() {
        if (ConstantIdAds.mInterFlash == null && IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsInterFlash.size() != 0 && ConstantRemote.inter_flash) {
            ConstantIdAds.mInterFlash = AdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterFlash);
        }
    }

    /**
     * The flash screen opens directly when ads are off, when less than
     * interval_interstitial_from_start seconds have passed since its stored start time, when the
     * gap below is not met, when no ad is cached, or when showing throws. Only when an ad is shown
     * does the launch wait for the ad's onNextAction callback.
     */
    private void showFlashInter() {
        if (!IsNetWork.haveNetworkConnectionUMP(this) || ConstantIdAds.listIDAdsInterFlash.size() == 0 || !ConstantRemote.inter_flash) {
            launchFlash();
        } else if (System.currentTimeMillis() - ConstantRemote.interval_interstitial_from_start_old > ConstantRemote.interval_interstitial_from_start * 1000L
        ) {
            // Example: with interval_between_interstitial at 30 and the last ad closed 20 s ago,
            // 20000 ms is not greater than 30000 ms, so the screen opens with no ad.
            if (System.currentTimeMillis() - ConstantRemote.time_interval_old > (long) ConstantRemote.interval_between_interstitial * 1000) {
                try {
                    if (ConstantIdAds.mInterFlash != null) {
                        AdManager.getInstance().showInterstitial(HomeActivity.this, ConstantIdAds.mInterFlash, new AdCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                launchFlash();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Closing the ad stamps time_interval_old, which the start ad
                                // checks as well. The cache is then cleared, because
                                // loadInterFlash only fetches a new ad when the slot is null.
                                ConstantRemote.time_interval_old = System.currentTimeMillis();
                                ConstantIdAds.mInterFlash = null;
                                loadInterFlash();
                            }
                        }, true);
                    } else {
                        // With no ad ready, the screen opens at once and a load starts for the
                        // next tap.
                        launchFlash();
                        loadInterFlash();
                    }
                } catch (Exception e) {
                    launchFlash();
                }
            } else {
                launchFlash();
            }
        } else {
            launchFlash();
        }
    }

    /**
     * Mirrors loadInterFlash for the start slot, with its own id list and remote flag.
     */
    private void loadInterStart() {
        if (ConstantIdAds.mInterStart == null && IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsInterStart.size() != 0 && ConstantRemote.inter_start) {
            ConstantIdAds.mInterStart = AdManager.getInstance().loadInterstitial(this, ConstantIdAds.listIDAdsInterStart);
        }
    }

    /**
     * Uses the same gates as showFlashInter but with the start ad slot and LedScrollActivity. Both
     * methods share time_interval_old, so closing either ad also delays the other.
     */
    private void showStartInter() {
        if (!IsNetWork.haveNetworkConnectionUMP(this) || ConstantIdAds.listIDAdsInterStart.size() == 0 || !ConstantRemote.inter_start) {
            launchStart();
        } else if (System.currentTimeMillis() - ConstantRemote.interval_interstitial_from_start_old > ConstantRemote.interval_interstitial_from_start * 1000L
        ) {
            if (System.currentTimeMillis() - ConstantRemote.time_interval_old > (long) ConstantRemote.interval_between_interstitial * 1000) {
                try {
                    if (ConstantIdAds.mInterStart != null) {
                        AdManager.getInstance().showInterstitial(HomeActivity.this, ConstantIdAds.mInterStart, new AdCallback() {
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                launchStart();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ConstantRemote.time_interval_old = System.currentTimeMillis();
                                ConstantIdAds.mInterStart = null;
                                loadInterStart();
                            }
                        }, true);
                    } else {
                        launchStart();
                        loadInterStart();
                    }
                } catch (Exception e) {
                    launchStart();
                }
            } else {
                launchStart();
            }
        } else {
            launchStart();
        }
    }

    /**
     * Because the shared flag is reset in the dismiss listener rather than the OK handler, it is
     * cleared however the dialog closes.
     */
    private void showTextLimitDialog(){
        TextLimitDialog textLimitDialog = new TextLimitDialog(this, false);
        textLimitDialog.binding.tvOk.setOnClickListener(view -> textLimitDialog.dismiss());
        textLimitDialog.setOnDismissListener(dialogInterface -> isShowPermissionStorageDialog = false);

        // If another guarded dialog is already open, the text is still cut, but no dialog appears
        // and the keyboard and focus are left as they are.
        if (!isShowPermissionStorageDialog) {
            textLimitDialog.show();
            isShowPermissionStorageDialog = true;
            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0);

            // Clear focus from the EditText
            binding.inputText.clearFocus();
        }
    }

    private void launchFlash() {
        activityLauncher.launch(new Intent(getBaseContext(), FlashHomeActivity.class));
    }

    private void launchStart() {
        activityLauncher.launch(new Intent(getBaseContext(), LedScrollActivity.class));
    }

    private void launchUpload() {
        activityLauncher.launch(new Intent(this, SoundActivity.class));
    }

    /**
     * Registered in a field initializer, that is during construction, which
     * registerForActivityResult requires before the activity is started. Every screen opened here
     * returns to this callback, and only RESULT_OK re-reads the sound row and reloads the banner.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    initSound();
                    loadBanner();
                }
            });

    /**
     * Drops any pending banner reload so it cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(bannerReloadTask);
    }

    /**
     * Pending reloads are also removed on pause, so the delayed banner refresh stops while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(bannerReloadTask);
    }

    /**
     * Confirming calls finishAffinity, which finishes this activity and the ones below it in the
     * task that share its affinity. Canceling only closes the dialog, and show is wrapped so that
     * a failure to show is logged rather than thrown.
     */
    @Override
    public void goBack() {
        ExitDialog exitDialog = new ExitDialog(this,Boolean.TRUE);
        exitDialog.setListener(new ExitDialogListener() {
            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                finishAffinity();
            }

            @Override
            public void cancel() {
                exitDialog.dismiss();
            }
        });
        try {
            exitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All three lists reuse FontItem as a selectable entry that carries an id, an optional
     * resource and a selected flag. The selection listeners below set exactly one flag per list.
     */
    ArrayList<FontItem> colorItems, fontItems,backgroundItems;
    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    BackgroundAdapter backgroundAdapter;
    /**
     * The current size as a fraction of the slider range, from 0 to 1, persisted as
     * SCROLL_TEXT_SIZE.
     */
    float textSizeRate;
    /**
     * The smallest size the slider can give: one tenth of the measured maximum, truncated to an
     * int.
     */
    int textSizeMin;
    /**
     * Builds the three option lists, marks the saved choice in each, and binds adapters whose
     * callbacks update the preview and save the new choice.
     */
    private void initView() {
        colorItems = new ArrayList<>();
        fontItems = new ArrayList<>();
        backgroundItems = new ArrayList<>();

        // Color ids 1 to 12 are the values stored as SCROLL_COLOR and handed to setTextColor.
        // updateWidget maps the same ids to color resources.
        colorItems.add(new FontItem(1, R.drawable.color_1, false));
        colorItems.add(new FontItem(2, R.drawable.color_2, false));
        colorItems.add(new FontItem(3, R.drawable.color_3, false));
        colorItems.add(new FontItem(4, R.drawable.color_4, false));
        colorItems.add(new FontItem(5, R.drawable.color_5, false));
        colorItems.add(new FontItem(6, R.drawable.color_6, true));
        colorItems.add(new FontItem(7, R.drawable.color_7, false));
        colorItems.add(new FontItem(8, R.drawable.color_8, false));
        colorItems.add(new FontItem(9, R.drawable.color_9, false));
        colorItems.add(new FontItem(10, R.drawable.color_10, false));
        colorItems.add(new FontItem(11, R.drawable.color_11, false));
        colorItems.add(new FontItem(12, R.drawable.color_12, false));

        // Font ids 1 to 14 are stored as SCROLL_FONT and passed to setFont.
        fontItems.add(new FontItem(1, false));
        fontItems.add(new FontItem(2, true));

        fontItems.add(new FontItem(3, false));
        fontItems.add(new FontItem(4, false));
        fontItems.add(new FontItem(5, false));
        fontItems.add(new FontItem(6, false));
        fontItems.add(new FontItem(7, false));
        fontItems.add(new FontItem(8, false));
        fontItems.add(new FontItem(9, false));
        fontItems.add(new FontItem(10, false));
        fontItems.add(new FontItem(11, false));
        fontItems.add(new FontItem(12, false));
        fontItems.add(new FontItem(13, false));
        fontItems.add(new FontItem(14, false));

        // Image and plain color entries alternate, with ids 1 to 24. Unlike color and font,
        // SCROLL_BACKGROUND stores the resource id, not the item id.
        backgroundItems.add(new FontItem(1, R.drawable.img_background_1, false));
        backgroundItems.add(new FontItem(2, R.color.bg_1, false));

        backgroundItems.add(new FontItem(3, R.drawable.img_background_2, false));
        backgroundItems.add(new FontItem(4, R.color.bg_2, false));

        backgroundItems.add(new FontItem(5, R.drawable.img_background_3, false));
        backgroundItems.add(new FontItem(6, R.color.bg_3, false));

        backgroundItems.add(new FontItem(7, R.drawable.img_background_4, false));
        backgroundItems.add(new FontItem(8, R.color.bg_4, false));

        backgroundItems.add(new FontItem(9, R.drawable.img_background_5, false));
        backgroundItems.add(new FontItem(10, R.color.bg_5, false));

        backgroundItems.add(new FontItem(11, R.drawable.img_background_6, false));
        backgroundItems.add(new FontItem(12, R.color.bg_6, false));

        backgroundItems.add(new FontItem(13, R.drawable.img_background_7, false));
        backgroundItems.add(new FontItem(14, R.color.bg_7, false));

        backgroundItems.add(new FontItem(15, R.drawable.img_background_8, false));
        backgroundItems.add(new FontItem(16, R.color.bg_8, false));

        backgroundItems.add(new FontItem(17, R.drawable.img_background_9, false));
        backgroundItems.add(new FontItem(18, R.color.bg_9, false));

        backgroundItems.add(new FontItem(19, R.drawable.img_background_10, false));
        backgroundItems.add(new FontItem(20, R.color.bg_10, false));

        backgroundItems.add(new FontItem(21, R.drawable.img_background_11, false));
        backgroundItems.add(new FontItem(22, R.color.bg_11, false));

        backgroundItems.add(new FontItem(23, R.drawable.img_background_12, false));
        backgroundItems.add(new FontItem(24, R.color.bg_12, false));

        // Each list is matched against its own preference with the same default that setupViews
        // uses, so the grid agrees with the preview.
        for(FontItem colorItem : colorItems){
            colorItem.setSelected(colorItem.getId() == PreferenceStore.getInt(this, "SCROLL_COLOR",6));
        }

        for(FontItem backgroundItem : backgroundItems){
            // Matched on the resource id because that is what the preference holds. If the saved
            // resource is in none of the items, no background is marked.
            backgroundItem.setSelected(backgroundItem.getResId() == PreferenceStore.getInt(this, "SCROLL_BACKGROUND",R.drawable.img_background_1));
        }

        for (FontItem fontItem : fontItems) {
            fontItem.setSelected(fontItem.getId() == PreferenceStore.getInt(this, "SCROLL_FONT",2));
        }

        // Selection compares ids so that only the tapped item stays marked. All rows are then
        // redrawn, and the resource is applied and saved.
        backgroundAdapter = new BackgroundAdapter(this,backgroundItems, new FontSelectListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemSelected(FontItem selectedItem) {
                AnalyticsLogger.logEvent(getBaseContext(),"background_click");
                for (FontItem fontItem : backgroundItems) {
                    fontItem.setSelected(fontItem.getId() == selectedItem.getId());
                }
                backgroundAdapter.notifyDataSetChanged();
                binding.backgroundView.setBackgroundResource(selectedItem.getResId());
                PreferenceStore.putInt(getBaseContext(),"SCROLL_BACKGROUND",selectedItem.getResId());
            }
        });

        colorAdapter = new ColorAdapter(this,colorItems, new FontSelectListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemSelected(FontItem selectedItem) {
                AnalyticsLogger.logEvent(getBaseContext(),"text_color_click");
                for (FontItem fontItem : colorItems) {
                    fontItem.setSelected(fontItem.getId() == selectedItem.getId());
                }
                colorAdapter.notifyDataSetChanged();
                PreferenceStore.putInt(getBaseContext(),"SCROLL_COLOR",selectedItem.getId());
                // The item id itself is passed to setTextColor, the same value setupViews restores
                // from SCROLL_COLOR.
                binding.scrollTextView.setTextColor(selectedItem.getId());
            }
        });

        fontAdapter = new FontAdapter(this, fontItems, new FontSelectListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemSelected(FontItem selectedItem) {
                AnalyticsLogger.logEvent(getBaseContext(),"text_font_click");
                for (FontItem fontItem : fontItems) {
                    fontItem.setSelected(fontItem.getId() == selectedItem.getId());
                }
                fontAdapter.notifyDataSetChanged();

                binding.scrollTextView.setFont(selectedItem.getId());

                PreferenceStore.putInt(getBaseContext(),"SCROLL_FONT",selectedItem.getId());
                // After setFont the range is worked out again, as in the first layout pass, and
                // the saved rate is applied again, so the text keeps the same fraction of the new
                // range.
                textSizeMax = binding.scrollTextView.getTextSizeMax();
                if(textSizeMax <= 0 ) textSizeMax = 200;
                textSizeMin = (int)textSizeMax/10;
                textSizeMax -= textSizeMin;

                Log.d("sizecheck","textsizemax: " + binding.scrollTextView.getTextSizeMax());
                Log.d("sizecheck","max&min: " + textSizeMax + " " + textSizeMin);
                binding.textSizeSeekBar.setMax((int)textSizeMax);
                textSizeRate = PreferenceStore.getFloat(getBaseContext(), "SCROLL_TEXT_SIZE", 0.33f);
                binding.textSizeSeekBar.setProgress((int) (textSizeMax*textSizeRate));
                binding.scrollTextView.setTextSize(textSizeRate*textSizeMax+textSizeMin);
            }
        });

        GridLayoutManager colorLayoutManager = new GridLayoutManager(this, 3); // 3 columns
        binding.colorRecycler.setLayoutManager(colorLayoutManager);
        binding.colorRecycler.setAdapter(colorAdapter);

        GridLayoutManager fontLayoutManager = new GridLayoutManager(this, 2); // 2 columns
        binding.fontRecycler.setLayoutManager(fontLayoutManager);
        binding.fontRecycler.setAdapter(fontAdapter);

        binding.backgroundRecycler.setAdapter(backgroundAdapter);
    }

    /**
     * Only code 130, sent from the storage dialog's switch, is handled, and only the first result
     * entry is checked. That entry is the audio permission on Android 13 and later and read
     * storage below that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 130) {

            // On a grant the switch is synced, which also locks it in the on position.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setSwitchListener();
            }

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                setSwitchListener();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the permission that was asked for (see the switch above) is checked.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        storageCount++;
                        AppResumeManager.getInstance().disableResumeForActivity(HomeActivity.class);
                        PreferenceStore.putInt(this,"STORAGE",storageCount);
                        if (storageCount > 1) {
                            showPermissionStorageDialog();
                        }
                    }

                    // The SDK check makes this block exclusive with the one above, so a single
                    // result raises the count at most once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                        storageCount++;
                        AppResumeManager.getInstance().disableResumeForActivity(HomeActivity.class);
                        PreferenceStore.putInt(this,"STORAGE",storageCount);
                        if (storageCount > 1) {
                            showPermissionStorageDialog();
                        }
                    }

                }
            }
        }
    }

    /**
     * When access is granted the switch is checked and its touch listener consumes every touch, so
     * it can no longer be toggled. Otherwise touches pass through, so a click can request access
     * again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSwitchListener() {
        if(PermissionChecks.hasStoragePermission(HomeActivity.this)){
            storagePermissionDialog.binding.swStorage.setChecked(true);
            storagePermissionDialog.binding.swStorage.setOnTouchListener((view, motionEvent) -> true);
        } else {
            storagePermissionDialog.binding.swStorage.setChecked(false);
            storagePermissionDialog.binding.swStorage.setOnTouchListener((view, motionEvent) -> false);
        }
    }

    @Override
    public void bindListeners() {
        binding.settingsButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, SettingActivity.class);
            activityLauncher.launch(intent);
        });

        binding.flashButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"flash_screen_click");
            showFlashInter();
        });

        binding.startButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"start_click");
            showStartInter();
        });

        binding.widgetGuideButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"how_to_add_click");
            activityLauncher.launch(new Intent(this, WidgetGuideActivity.class));
        });

        // Each direction button acts only when the view's direction differs. It then selects its
        // own icon, clears the other two, and applies and saves its value: stop is 0, left is -1
        // and right is 1.
        binding.stopButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"direction_click");
            if(binding.scrollTextView.getDirection() != 0) {
                binding.stopButton.setImageResource(R.drawable.img_stop_select);
                binding.leftButton.setImageResource(R.drawable.img_left_unselect);
                binding.rightButton.setImageResource(R.drawable.img_right_unselect);
                binding.scrollTextView.setScrollDirection(0);
                PreferenceStore.putInt(this,"SCROLL_DIRECTION",0);
            }
        });

        binding.widgetButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"widget_click");
            updateWidget();
        });

        binding.leftButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"direction_click");
            if(binding.scrollTextView.getDirection() != -1) {
                binding.stopButton.setImageResource(R.drawable.img_stop_unselect);
                binding.leftButton.setImageResource(R.drawable.img_left_select);
                binding.rightButton.setImageResource(R.drawable.img_right_unselect);
                binding.scrollTextView.setScrollDirection(-1);
                PreferenceStore.putInt(this,"SCROLL_DIRECTION",-1);
            }
        });

        binding.rightButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"direction_click");
            if(binding.scrollTextView.getDirection() != 1) {
                binding.stopButton.setImageResource(R.drawable.img_stop_unselect);
                binding.leftButton.setImageResource(R.drawable.img_left_unselect);
                binding.rightButton.setImageResource(R.drawable.img_right_select);
                binding.scrollTextView.setScrollDirection(1);
                PreferenceStore.putInt(this,"SCROLL_DIRECTION",1);
            }
        });

        // Without storage permission the permission dialog opens in place of the sound screen.
        binding.uploadButton.setOnClickListener(view -> {
            AnalyticsLogger.logEvent(getBaseContext(),"upload_click");
            if (!PermissionChecks.hasStoragePermission(this)) {
                showStoragePermissionDialog();
            } else {
                launchUpload();
            }
        });

        // Only user drags change the size, so the setProgress calls in the layout pass and in the
        // font change never overwrite the saved rate. The size is progress plus textSizeMin: with
        // a range of 180 and progress 90, the size is 110 and the saved rate is 0.5.
        binding.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    binding.scrollTextView.setTextSize(seekBar.getProgress()+ textSizeMin);
                    textSizeRate = (float) seekBar.getProgress() / seekBar.getMax();
                    Log.d("sizecheck","now: " + seekBar.getProgress());
                    Log.d("sizecheck","size: " + textSizeRate);

                    Log.d("sizecheck","textHeight: " + binding.scrollTextView.getTextHeight());
                    Log.d("sizecheck","viewHeight: " + binding.scrollTextView.getHeight());

                    PreferenceStore.putFloat(getBaseContext(),"SCROLL_TEXT_SIZE",textSizeRate);
                    Log.d("sizecheck","size2: " + PreferenceStore.getFloat(getBaseContext(),"SCROLL_TEXT_SIZE",0.33f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {/*not used*/}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {/*not used*/}
        });

        // Unlike text size, speed and blink react to any change of progress, including ones set in
        // code, and persist each value.
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.scrollTextView.setScrollSpeed(seekBar.getProgress());

                PreferenceStore.putInt(getBaseContext(),"SCROLL_TEXT_SPEED",seekBar.getProgress());

                Log.d("sizecheck","scrollspeed: " + binding.scrollTextView.getScrollSpeed());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {/*not used*/}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {/*not used*/}
        });

        binding.blinkSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.scrollTextView.setBlinkDuration(seekBar.getProgress());
                PreferenceStore.putInt(getBaseContext(),"SCROLL_BLINK",seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {/*not used*/}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {/*not used*/}
        });

        // Each edit is copied straight into the preview and SCROLL_TEXT, so the preference always
        // matches the text that is shown.
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 100 characters is cut to its first 100, for example 120 pasted
                // characters keep only the first 100. The cut text goes to the preview, the
                // preference and the field, and then the limit dialog is shown.
                if (s.length() > 100) {
                    String limitedText = s.subSequence(0, 100).toString();
                    binding.scrollTextView.setText(limitedText);
                    PreferenceStore.putString(getBaseContext(),"SCROLL_TEXT",limitedText);

                    // To avoid causing a loop, remove the listener and set the truncated text
                    binding.inputText.removeTextChangedListener(this);
                    binding.inputText.setText(limitedText);
                    binding.inputText.setSelection(limitedText.length()); // Move cursor to end
                    binding.inputText.addTextChangedListener(this);
                    showTextLimitDialog();
                } else {
                    binding.scrollTextView.setText(s.toString());
                    PreferenceStore.putString(getBaseContext(),"SCROLL_TEXT",s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not used
            }
        });
    }


    /**
     * Confirms that the widget content was updated, and the OK button only closes the dialog.
     */
    private void showWidgetAddedDialog() {
        WidgetAddedDialog widgetAddedDialog = new WidgetAddedDialog(this, false);
        widgetAddedDialog.binding.tvOk.setOnClickListener(view -> widgetAddedDialog.dismiss());
        widgetAddedDialog.show();
    }

    /**
     * Builds one RemoteViews from the saved text, background and color, and pushes it through the
     * ComponentName, which updates every placed instance of MyWidgetProvider. The confirmation
     * dialog follows.
     */
    private void updateWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName widgetComponent = new ComponentName(this, MyWidgetProvider.class);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_layout);

        remoteViews.setTextViewText(R.id.tvScrollingText, PreferenceStore.getString(getBaseContext(),"SCROLL_TEXT",getString(R.string.hello_world)));
        // The saved background may be an image or a plain color resource, and either one goes to
        // setImageViewResource.
        remoteViews.setImageViewResource(R.id.ivBackgroundWidget, PreferenceStore.getInt(getBaseContext(), "SCROLL_BACKGROUND",R.drawable.img_background_1));
        int textColor = PreferenceStore.getInt(this, "SCROLL_COLOR",6);

        // Color ids are mapped to color resources. Id 6 and any unknown id take the default
        // branch, which matches the default of 6 used everywhere else.
        switch (textColor){
            case 1:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color1_gradient_3));
                break;
            case 2:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color2_gradient_2));
                break;
            case 3:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color3_gradient_2));
                break;
            case 4:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color4_gradient_2));
                break;
            case 5:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color5_gradient_2));
                break;
            default:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color6_gradient_2));
                break;
            case 7:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color7_gradient_2));
                break;
            case 8:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color8_gradient_2));
                break;
            case 9:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color9_gradient_2));
                break;
            case 10:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color10_gradient_2));
                break;
            case 11:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color11_gradient_2));
                break;
            case 12:
                remoteViews.setTextColor(R.id.tvScrollingText, getResources().getColor(R.color.color12_gradient_2));
                break;
        }

        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        showWidgetAddedDialog();
    }

}
