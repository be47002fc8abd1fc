/*
 * Runs the settings screen: it shows the saved language name, hides the rate button once the app
 * is marked rated, and stores an always-screen-on switch. Buttons open the language and about
 * screens, share a store link, or open a rating dialog that either starts the in-app review flow
 * or builds a feedback email. Before handing off to sharing or mail it disables app-resume
 * handling for this activity and sets ConstantRemote.isComeBackFromSetting. goBack returns
 * RESULT_OK and, through isBackClicked, lets onPause clear ConstantRemote.isBackGround.
 */
package com.lorvedex.ledboard.leddigital.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ads.sapp.admob.AppResumeManager;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.language.LanguageActivity;
import util.AnalyticsLogger;
import util.AppConfig;
import util.PreferenceStore;
import base.BaseActivity;
import app.databinding.SettingBinding;
import dialog.RatingDialog;
import dialog.RatingDialogListener;

public class SettingActivity extends BaseActivity<SettingBinding> {

    @Override
    public SettingBinding inflateBinding() {
        return SettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        binding.languageButton.setOnClickListener(this::onLanguageClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.rateButton.setOnClickListener(this::onRateClick);
        binding.aboutButton.setOnClickListener(this::onAboutClick);
        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.screenOnSwitch.setOnClickListener(this::onDisplayClick);
    }

    @Override
    public void setupViews() {
        AnalyticsLogger.logEvent(this, "setting_view");
        binding.titleText.setText(R.string.settings);
        // Shows "English" when no language has been saved yet.
        binding.languageText.setText(PreferenceStore.getString(this, PreferenceStore.LANGUAGE, "English"));
        if (AppConfig.isRated(this)) {
            binding.rateButton.setVisibility(View.GONE);
        }
        // The switch shows as on when the key was never written; onDisplayClick writes the same
        // key, so the two key strings must stay identical.
        binding.screenOnSwitch.setChecked(PreferenceStore.getBoolean(this, "ALWAYS_SCREEN_ON", true));
    }

    private void onLanguageClick(View view) {
        AnalyticsLogger.logEvent(this, "setting_language_click");
        openActivity(LanguageActivity.class, null);
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onRateClick(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "setting_rate_click");
        requestRating();
    }

    private void onAboutClick(View view) {
        AnalyticsLogger.logEvent(this, "setting_about_click");
        openActivity(AboutActivity.class, null);
    }

    private void onShareClick(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "setting_share_click");
        shareApp();
    }

    private void onDisplayClick(View view) {
        AnalyticsLogger.logEvent(getBaseContext(), "setting_display_click");
        // A switch toggles before its click listener runs, so isChecked already holds the new
        // state that gets saved here.
        PreferenceStore.putBoolean(this, "ALWAYS_SCREEN_ON", binding.screenOnSwitch.isChecked());
        Log.d("sizecheck", "screen on: " + PreferenceStore.getBoolean(this, "ALWAYS_SCREEN_ON", true));
    }

    private void requestRating() {
        RatingDialog ratingDialog = new RatingDialog(this, Boolean.TRUE);
        ratingDialog.setListener(new RatingDialogListener() {
            @Override
            public void onNotNow() {
                AnalyticsLogger.logEvent(SettingActivity.this, "rate_not_now");
                ratingDialog.dismiss();
            }

            @Override
            public void onRate() {
                AnalyticsLogger.logEvent(SettingActivity.this, "rate_submit");
                // The review request runs asynchronously; launchReviewFlow runs when it completes,
                // whether it succeeded or failed.
                ReviewManager reviewManager = ReviewManagerFactory.create(SettingActivity.this);
                reviewManager.requestReviewFlow().addOnCompleteListener(request -> launchReviewFlow(reviewManager,ratingDialog, request));
            }

            @Override
            public void onFeedback() {
                // The rate button is hidden before the chooser opens, even if no mail app is found
                // below.
                binding.rateButton.setVisibility(View.GONE);
                ratingDialog.dismiss();
                // Subject and body travel as query parameters of the mailto URI; the body holds
                // the app name, the dialog's rating and an empty Content line for the user to fill
                // in.
                Uri uri = Uri.parse("mailto:" + AppConfig.EMAIL
                        + "?subject=Review for " + AppConfig.APP_NAME + "&body=" + AppConfig.APP_NAME
                        + "\nRate : " + ratingDialog.getRating() + "\nContent: ");
                Intent feedbackToMail = new Intent(Intent.ACTION_SENDTO);
                feedbackToMail.setData(uri);
                // Both the flag and the resume exclusion are set before the chooser starts, so
                // they are in place when this activity pauses.
                ConstantRemote.isComeBackFromSetting = true;
                AppResumeManager.getInstance().disableResumeForActivity(SettingActivity.class);
                try {
                    startActivity(Intent.createChooser(feedbackToMail, getString(R.string.Send_Email)));
                    // The logged star count is read from the stored RATE_STAR value (default 0),
                    // not from the dialog; a stored 5 logs the parameter "rate_star5" with value
                    // "5".
                    int rateStar = PreferenceStore.getInt(SettingActivity.this, PreferenceStore.RATE_STAR, 0);
                    AnalyticsLogger.logEventWithParam(SettingActivity.this, "rate_submit", "rate_star" + rateStar, String.valueOf(rateStar));
                    // The app is marked rated only if the chooser started; on
                    // ActivityNotFoundException the toast shows and the rated state is left
                    // unchanged.
                    AppConfig.markRated(SettingActivity.this);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SettingActivity.this, getString(R.string.There_is_no), Toast.LENGTH_SHORT).show();
                }
            }

            private void launchReviewFlow(ReviewManager reviewManager,RatingDialog ratingDialog,Task<ReviewInfo> request) {
                // On a failed request the dialog only closes; nothing is logged and the app is not
                // marked rated.
                if (request.isSuccessful()) {
                    ReviewInfo reviewInfo = request.getResult();
                    // onReviewComplete runs only through this success listener.
                    reviewManager.launchReviewFlow(SettingActivity.this, reviewInfo).addOnSuccessListener(aVoid -> onReviewComplete(ratingDialog,aVoid));
                } else {
                    ratingDialog.dismiss();
                }
            }
            private void onReviewComplete(RatingDialog ratingDialog,Void aVoid) {
                // The same logging and marking as the feedback path, so both routes end with the
                // button hidden and the app marked rated.
                int rateStar = PreferenceStore.getInt(SettingActivity.this, PreferenceStore.RATE_STAR, 0);
                AnalyticsLogger.logEventWithParam(SettingActivity.this, "rate_submit", "rate_star" + rateStar, String.valueOf(rateStar));
                binding.rateButton.setVisibility(View.GONE);
                AppConfig.markRated(SettingActivity.this);
                ratingDialog.dismiss();
            }
        });
        // The listener is attached before show, so every dialog callback is in place once the
        // dialog is visible.
        ratingDialog.show();
        AnalyticsLogger.logEvent(this, "rate_show");
    }

    private void shareApp() {
        AppResumeManager.getInstance().disableResumeForActivity(getClass());
        ConstantRemote.isComeBackFromSetting = true;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text is a fixed prefix followed by getPackageName, so the store link always
        // names the installed package.
        intent.putExtra(Intent.EXTRA_TEXT,
                "Download application :https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    public void goBack() {
        isBackClicked = true;
        // The caller receives RESULT_OK only when the screen closes through goBack.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isBackClicked is true only after goBack, so pausing while sharing or sending mail
        // leaves isBackGround unchanged.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
