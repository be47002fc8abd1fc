/*
 * Lets the user pick an app language from a fixed list of eight, with the device's language shown
 * first and preselected. setupViews builds the list and seeds the selected code and name. It hands
 * the adapter a callback that overwrites them on each tap. Continue persists the code through
 * LocaleHelper and the name through PreferenceStore, then opens nextActivity and finishes the
 * task. Skip and back only finish this screen.
 */
package com.lorvedex.ledboard.leddigital.ui.language;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.LanguageAdapter;

import base.BaseActivity;

import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;

import databinding.LanguageBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.LanguageItem;

import util.LocaleHelper;
import util.PreferenceStore;

public class LanguageActivity extends BaseActivity<LanguageBinding> {

    List<LanguageItem> languages;
    String selectedLanguageCode;
    String selectedLanguageName;
    // Continue opens this screen; LanguageStartActivity sets the intro instead.
    Class<?> nextActivity = HomeActivity.class;


    private void loadLanguages() {
        // The list is rebuilt on every call, so a repeated setupViews does not duplicate entries.
        languages = new ArrayList<>();
        String currentLangCode = Locale.getDefault().getLanguage();

        languages.add(new LanguageItem("English", "en",  false));
        languages.add(new LanguageItem("China", "zh",  false));
        languages.add(new LanguageItem("French","fr", false));
        languages.add(new LanguageItem("German", "de",  false));
        languages.add(new LanguageItem("Hindi",  "hi",false));
        languages.add(new LanguageItem("Indonesia", "in",  false));
        languages.add(new LanguageItem("Portuguese", "pt",  false));
        languages.add(new LanguageItem("Spanish", "es",  false));

        // Move the device's current language to the top of the list
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(currentLangCode)) {
                // Adding at 0 shifts the match to i + 1, which is why that index is removed. On a
                // French device, French moves from index 2 to 0 and English and China shift down
                // one. The items already scanned now sit at or before i, so the loop goes on
                // correctly.
                languages.add(0, languages.get(i));
                languages.remove(i + 1);
            }
        }
    }


    @Override
    public void setupViews() {
        loadLanguages();
        // Defaults to the device language, which loadLanguages moved first, so Continue works
        // without a tap.
        selectedLanguageCode = Locale.getDefault().getLanguage();
        // If the device language is not among the eight, the code still holds the device code
        // while the name stays null, and Continue saves both as they are.
        selectedLanguageName = languages.get(0).getCode().equals(selectedLanguageCode) ? languages.get(0).getName() : null;
        binding.continueButton.setVisibility(View.VISIBLE);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, this::selectLanguage,  this);
        // The adapter's highlight comes from the saved language, which can differ from the
        // preselected device language.
        languageAdapter.setSelectedLanguage(LocaleHelper.getSavedLanguage(getBaseContext()));
        binding.languageList.setLayoutManager(linearLayoutManager);
        binding.languageList.setAdapter(languageAdapter);

    }


    private void selectLanguage(LanguageItem item) {
        selectedLanguageCode = item.getCode();
        selectedLanguageName = item.getName();
    }

    @Override
    public void goBack() {
        isBackClicked = true;
        finishActivity();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // isBackClicked is set here only by goBack, so the background flag is cleared only when
        // this screen closes through back or Skip.
        if(isBackClicked){
            ConstantRemote.isBackGround =false;
        }
    }

    private void onContinueClicked(View view) {
        LocaleHelper.persistLanguage(getBaseContext(), selectedLanguageCode);
        PreferenceStore.putString(this, PreferenceStore.LANGUAGE, selectedLanguageName);
        openActivity(nextActivity, null);
        // finishAffinity removes this and the earlier screens of the task, so back from the next
        // screen does not return here.
        finishAffinity();
    }

    private void onSkipClicked(View view) {
        goBack();
    }


    @Override
    public void bindListeners() {
        binding.continueButton.setOnClickListener(this::onContinueClicked);
        binding.skipButton.setOnClickListener(this::onSkipClicked);

    }

    @Override
    public LanguageBinding inflateBinding() {
        return LanguageBinding.inflate(getLayoutInflater());
    }

}
