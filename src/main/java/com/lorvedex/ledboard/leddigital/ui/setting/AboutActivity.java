/*
 * Shows an about screen with an underlined, accent-coloured privacy policy label and a version
 * line, and logs analytics events for the view and the label click. Tapping the label opens
 * PolicyActivity through openActivity. The back button goes through goBack, which sets
 * isBackClicked so that onPause resets ConstantRemote.isBackGround only on that exit.
 */
package com.lorvedex.ledboard.leddigital.ui.setting;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.policy.PolicyActivity;
import util.AnalyticsLogger;
import base.BaseActivity;
import app.databinding.AboutBinding;

public class AboutActivity extends BaseActivity<AboutBinding> {

    @Override
    public AboutBinding inflateBinding() {
        return AboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        binding.policyText.setOnClickListener(this::onPolicyClick);
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void setupViews() {
        AnalyticsLogger.logEvent(this, "view_about_app");
        String content = getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(content);
        // Both spans run from index 0 to the string's length, so the whole label is underlined and
        // tinted; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from spreading over text inserted at either
        // end.
        spannableString.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mainColor = getResources().getColor(R.color.main);
        spannableString.setSpan(new ForegroundColorSpan(mainColor), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.policyText.setText(spannableString);
        // The version number is a fixed literal joined to the localized label by one space.
        binding.versionText.setText(getString(R.string.version) + " 1.0.2");
    }

    private void onPolicyClick(View view) {
        AnalyticsLogger.logEvent(this, "setting_policy_click");
        openActivity(PolicyActivity.class, null);
    }

    private void onBackClick(View view) {
        goBack();
    }

    @Override
    public void goBack() {
        // This must come before finish, since finishing triggers the onPause that checks it.
        isBackClicked = true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isBackGround is reset only when the screen closed through goBack, because only
        // that path sets isBackClicked.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }
}
