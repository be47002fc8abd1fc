/*
 * Shows a privacy policy page in a WebView, or a no-connection view instead when the policy
 * address is empty or the device has no network. BaseActivity drives the screen through
 * inflateBinding, bindListeners and setupViews. The back button goes through goBack, which sets
 * isBackClicked so that onPause clears the shared ConstantRemote.isBackGround flag only on that
 * exit.
 */
package com.lorvedex.ledboard.leddigital.ui.policy;

import android.annotation.SuppressLint;
import android.view.View;

import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;
import base.BaseActivity;
import app.databinding.PolicyBinding;

public class PolicyActivity extends BaseActivity<PolicyBinding> {
    String policyUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy%20Policy%20asy114%20107%20ledscroll.html?alt=media&token=YOUR_TOKEN";

    @Override
    public PolicyBinding inflateBinding() {
        return PolicyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        goBack();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setupViews() {
        // Either condition alone selects the fallback: offline with a non-empty address still
        // hides the WebView and shows noInternetView.
        if (policyUrl.isEmpty() || !IsNetWork.haveNetworkConnection(this)) {
            binding.webView.setVisibility(View.GONE);
            binding.noInternetView.setVisibility(View.VISIBLE);
        } else {
            binding.webView.setVisibility(View.VISIBLE);
            binding.noInternetView.setVisibility(View.GONE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(policyUrl);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(policyUrl);
    }

    @Override
    public void goBack() {
        // The flag is set before finish because finishing leads to onPause, which reads it.
        isBackClicked = true;
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isBackClicked is set only in goBack, so isBackGround is cleared only when this screen
        // is closed through it, not on every pause such as the app going to the background.
        if (isBackClicked) {
            ConstantRemote.isBackGround = false;
        }
    }
}
