package base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import util.LocaleHelper;

/**
 * Base of every screen: onCreate inflates the binding, sets it as content, then calls setupViews
 * and bindListeners. Back presses go to goBack.
 */
public class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;
    // Set by a screen's own exit path, so its onPause can tell leaving from going to background.
    public boolean isBackClicked;

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleHelper.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        setupViews();
        bindListeners();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyed();
    }

    public VB inflateBinding() {
        return null;
    }

    public void setupViews() {
    }

    public void bindListeners() {
    }

    public void goBack() {
        finishActivity();
    }

    public void onPaused() {
    }

    public void onDestroyed() {
    }

    public void finishActivity() {
        finish();
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
