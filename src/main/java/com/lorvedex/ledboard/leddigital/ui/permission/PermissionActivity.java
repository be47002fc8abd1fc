/*
 * Shows storage and notification permission switches, asks for each permission when its switch is
 * tapped, and offers a native ad. setupViews starts the ad request and reads the persisted denial
 * counts. onResume and each permission result re-sync the switches with the real grant state. A
 * denial the system will not ask about again bumps a persisted counter; from the second time on,
 * it brings up a dialog leading to the app's settings page. Skip opens HomeActivity and finishes
 * the task, while back only finishes the task.
 */
package com.lorvedex.ledboard.leddigital.ui.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import consent.ConsentHelper;

import base.BaseActivity;

import com.ads.sapp.admob.AdmobManager;
import com.ads.sapp.admob.AppResumeManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;

import databinding.PermissionBinding;

import dialog.PermissionDialog;

import util.AnalyticsLogger;
import util.LocaleHelper;
import util.PermissionChecks;
import util.PreferenceStore;

public class PermissionActivity extends BaseActivity<PermissionBinding> {

    /**
     * Counts of denials that left the system dialog unavailable, stored under "STORAGE" and
     * "NOTIFICATION" so they carry across visits.
     */
    private int deniedStorageCount = 0;
    private int deniedNotificationCount = 0;




    @Override
    public void setupViews() {
        showNativeAdIfAllowed();
        deniedStorageCount = PreferenceStore.getInt(this, "STORAGE", 0);
        deniedNotificationCount = PreferenceStore.getInt(this, "NOTIFICATION", 0);
        AnalyticsLogger.logEvent(getBaseContext(), "permission_open");
    }



    @Override
    public void goBack() {
        finishAffinity();
    }

    // A granted switch consumes touches so it cannot be toggled off
    @SuppressLint("ClickableViewAccessibility")
    private void refreshNotificationSwitch() {
        // Called from onResume and from permission results, so the switch also follows grants made
        // in system settings.
        if (PermissionChecks.hasNotificationPermission(this)) {
            binding.notificationSwitch.setChecked(true);
            binding.notificationSwitch.setOnTouchListener((v, event) -> onNotificationSwitchOn(v, event));
        } else {
            binding.notificationSwitch.setChecked(false);
            binding.notificationSwitch.setOnTouchListener((v, event) -> onNotificationSwitchOff(v, event));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void refreshStorageSwitch() {
        // Same pattern as the notification switch: the true-returning touch listener swallows the
        // touch so the click listener never fires, while the false one lets the tap reach
        // onStorageAllowClicked.
        if (PermissionChecks.hasStoragePermission(this)) {
            binding.storageSwitch.setChecked(true);
            binding.storageSwitch.setOnTouchListener((v, event) -> onStorageSwitchOn(v, event));
        } else {
            binding.storageSwitch.setChecked(false);
            binding.storageSwitch.setOnTouchListener((v, event) -> onStorageSwitchOff(v, event));
        }
    }

    private void onSkipClicked(View view) {
        goToHome();
    }

    private void onStorageAllowClicked(View view) {

        AnalyticsLogger.logEvent(getBaseContext(), "permission_allow_click");
        if (!PermissionChecks.hasStoragePermission(this)) {
            ConstantRemote.isComeBackFromSetting = true;
            // From API 33 storage is requested as READ_MEDIA_AUDIO, while earlier releases ask for
            // read and write external storage together. Both use request code 1, which
            // onRequestPermissionsResult maps to the storage switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private void onNotificationAllowClicked(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "permission_allow_click");
        if (!PermissionChecks.hasNotificationPermission(this)) {
            ConstantRemote.isComeBackFromSetting = true;
            // Below API 33 there is no runtime notification permission to request, so a tap only
            // logs and sets the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }
    }

    private static boolean onNotificationSwitchOn(View v, MotionEvent event) {
        return true;
    }

    private static boolean onNotificationSwitchOff(View v, MotionEvent event) {
        return false;
    }

    private static boolean onStorageSwitchOn(View v, MotionEvent event) {
        return true;
    }

    private static boolean onStorageSwitchOff(View v, MotionEvent event) {
        return false;
    }

    // Native Ads
    public void showNativeAdIfAllowed() {
        try {
            // All four must hold: a network connection, at least one native ad id, the remote flag
            // native_per, and consent allowing ad requests. Otherwise, or on any exception, the
            // container is hidden. The load runs on a new thread, and NativeAdLoadCallback moves
            // its view work back to the UI thread.
            if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIDAdsNativePermission.size() != 0 && ConstantRemote.native_per && ConsentHelper.getInstance().canRequestAds(this)) {
                new Thread(this::loadNativeAd).start();
            } else {
                binding.nativeAdContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.nativeAdContainer.setVisibility(View.GONE);
        }
    }

    private void loadNativeAd() {
        AdmobManager.getInstance().loadNativeAd(this, ConstantIdAds.listIDAdsNativePermission, new NativeAdLoadCallback(this));
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read; for code 1 on older releases that is
        // READ_EXTERNAL_STORAGE, the first of the two requested. An empty array changes nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshStorageSwitch();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                refreshStorageSwitch();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A false rationale after a denial means the system will not show its dialog
                    // again. Only the permission requested on this release is checked, so one
                    // denial adds at most one to the count.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        deniedStorageCount++;
                        AppResumeManager.getInstance().disableResumeForActivity(PermissionActivity.class);
                        PreferenceStore.putInt(this, "STORAGE", deniedStorageCount);
                        // The first such denial stores 1 and shows nothing. The second stores 2
                        // and opens the storage dialog, as does every one after.
                        if (deniedStorageCount > 1)
                            showPermissionDialog(2);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !this.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO)) {
                        deniedStorageCount++;
                        AppResumeManager.getInstance().disableResumeForActivity(PermissionActivity.class);
                        PreferenceStore.putInt(this, "STORAGE", deniedStorageCount);
                        if (deniedStorageCount > 1)
                            showPermissionDialog(2);
                    }
                }
            }
        }
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshNotificationSwitch();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                refreshNotificationSwitch();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        deniedNotificationCount++;
                        AppResumeManager.getInstance().disableResumeForActivity(PermissionActivity.class);
                        PreferenceStore.putInt(this, "NOTIFICATION", deniedNotificationCount);
                        // Same threshold as storage, with type 1 selecting the notification text.
                        if (deniedNotificationCount > 1)
                            showPermissionDialog(1);
                    }
                }
            }
        }
    }

    private static void dismissDialog(PermissionDialog dialog, View view) {
        dialog.dismiss();
    }

    private void openAppSettings(PermissionDialog dialog, View view) {
        // The dialog is dismissed before the settings screen starts, so it is not still showing on
        // return.
        AppResumeManager.getInstance().disableResumeForActivity(PermissionActivity.class);
        ConstantRemote.isComeBackFromSetting = true;
        dialog.dismiss();
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI makes the settings screen open on this app's own details page.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /**
     * Type 1 sets the notification text and type 2 the storage text; any other value leaves the
     * text unchanged. Touching outside does not cancel the dialog, so the user must pick tvStay,
     * which dismisses it, or tvAgree, which opens settings.
     */
    private void showPermissionDialog(int type) {
        final PermissionDialog dialog = new PermissionDialog(this, false);
        LocaleHelper.applySavedLanguage(this);
        dialog.setCanceledOnTouchOutside(false);
        if (type == 1) {
            dialog.binding.tvContent.setText(R.string.content_dialog_per_noti);
        } else if (type == 2) {
            dialog.binding.tvContent.setText(R.string.content_dialog_per_storage);
        }
        dialog.binding.tvStay.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.binding.tvAgree.setOnClickListener(view -> openAppSettings(dialog,view));
        dialog.show();
    }

    private void goToHome() {
        openActivity(HomeActivity.class, null);
        // finishAffinity closes this and the earlier screens of the task, so back from
        // HomeActivity does not return here.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-synced on each resume because grants can change in system settings while this screen
        // is paused.
        refreshNotificationSwitch();
        refreshStorageSwitch();
    }

    @Override
    public void bindListeners() {
        binding.skipButton.setOnClickListener(this::onSkipClicked);
        // These click listeners only run while a switch's touch listener returns false, that is,
        // while its permission is not granted.
        binding.storageSwitch.setOnClickListener(this::onStorageAllowClicked);
        binding.notificationSwitch.setOnClickListener(this::onNotificationAllowClicked);

    }


    @Override
    public PermissionBinding inflateBinding() {
        return PermissionBinding.inflate(getLayoutInflater());
    }
}
