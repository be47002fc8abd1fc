/*
 * Exercises the settings screen and what it opens: language picker, rating dialog, about and
 * policy pages, share, and the keep-screen-on switch. Each test builds activities with
 * Robolectric, presses bound views, and follows the intent left on the shadow to build the next
 * screen. Saved choices are checked by opening a fresh SettingActivity and reading its views,
 * since values persist through preferences and AppConfig. Statics the screens change are restored
 * after each test, including an exclusion set inside AppResumeManager.
 */
package com.lorvedex.ledboard.leddigital.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ads.sapp.admob.AppResumeManager;
import com.lorvedex.ledboard.leddigital.R;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;
import com.lorvedex.ledboard.leddigital.ui.home.flash.FlashScreenActivity;
import com.lorvedex.ledboard.leddigital.ui.home.led.LedScrollActivity;
import com.lorvedex.ledboard.leddigital.ui.language.LanguageActivity;
import com.lorvedex.ledboard.leddigital.ui.policy.PolicyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Set;

import util.AppConfig;
import util.LocaleHelper;
import util.PreferenceStore;

/**
 * A fixed 360 by 740 dp screen gives layout-dependent views a known size to measure against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LedScrollView sizes its text from real font metrics
public class SettingsTest {
    /**
     * The one application every activity in a test shares, so preferences written through it are
     * the ones the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void resetStatics() throws Exception {
        Locale.setDefault(locale);
        ConstantRemote.isComeBackFromSetting = false;
        ConstantRemote.isBackGround = false;
        // The set is private, so it is reached by reflection; SettingActivity is removed in case a
        // screen added it, and a renamed field makes getDeclaredField throw and fail every test
        // here.
        Field excluded = AppResumeManager.class.getDeclaredField("excluded");
        excluded.setAccessible(true);
        ((Set<?>) excluded.get(AppResumeManager.getInstance())).remove(SettingActivity.class);
    }

    /**
     * Creates, starts and resumes a new instance each call, so opening a screen again rereads
     * saved state.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Consumes the next intent started by from, checks it targets cls, and builds cls from that
     * same intent.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Idles first so the list has bound its rows; index counts attached children only.
     */
    private static TextView row(LanguageActivity language, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) ((ViewGroup) language.binding.languageList).getChildAt(index);
    }

    /**
     * Returns the first attached row whose text equals name, failing with the name as the message
     * when none matches.
     */
    private static TextView row(LanguageActivity language, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = language.binding.languageList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) return (TextView) list.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    @Test
    public void spanishIsSavedAndShownInSettings() {
        SettingActivity settings = open(SettingActivity.class);
        // First pass: skip must finish the picker without starting any screen.
        settings.binding.languageButton.performClick();
        LanguageActivity language = follow(settings, LanguageActivity.class);
        language.binding.skipButton.performClick();
        assertTrue(language.isFinishing());
        assertNull(shadowOf(language).getNextStartedActivity());

        settings.binding.languageButton.performClick();
        language = follow(settings, LanguageActivity.class);
        // Second pass: choosing Spanish and continuing saves es, goes to HomeActivity and finishes
        // the picker.
        row(language, "Spanish").performClick();
        language.binding.continueButton.performClick();
        assertEquals("es", LocaleHelper.getSavedLanguage(app));
        assertEquals(HomeActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
        // A fresh settings screen shows the language name, not its code.
        assertEquals("Spanish", open(SettingActivity.class).binding.languageText.getText().toString());
    }

    @Test
    public void savedLanguageComesFirstHighlightedAndContinueKeepsIt() {
        // Code and display name are stored separately; the picker is expected to use them to put
        // Portuguese first and mark it selected.
        LocaleHelper.saveLanguage(app, "pt");
        PreferenceStore.putString(app, PreferenceStore.LANGUAGE, "Portuguese");
        LanguageActivity language = open(LanguageActivity.class);
        TextView first = row(language, 0);
        assertEquals("Portuguese", first.getText().toString());
        assertTrue(first.isSelected());
        // English follows unselected, and Spanish is expected at index 7 in this ordering.
        assertEquals("English", row(language, 1).getText().toString());
        assertFalse(row(language, 1).isSelected());
        assertEquals("Spanish", row(language, 7).getText().toString());
        // Continue with no new pick must keep the saved code rather than reset it.
        language.binding.continueButton.performClick();
        assertEquals("pt", LocaleHelper.getSavedLanguage(app));
        assertEquals("Portuguese", open(SettingActivity.class).binding.languageText.getText().toString());
    }

    @Test
    public void feedbackMailsTheStarsAndHidesTheRateRowForGood() {
        SettingActivity settings = open(SettingActivity.class);
        // Not now only closes the dialog; the app must stay unrated.
        settings.binding.rateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvNotNow).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppConfig.isRated(app));

        settings.binding.rateButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.tvFeedback).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:" + AppConfig.EMAIL));
        assertTrue(mail.getData().toString().contains("Rate : 4"));
        assertEquals(4, PreferenceStore.getInt(app, PreferenceStore.RATE_STAR, 0));
        assertFalse(dialog.isShowing());
        assertTrue(AppConfig.isRated(app));
        // Once rated, a fresh settings screen hides the rate row.
        assertEquals(View.GONE, open(SettingActivity.class).binding.rateButton.getVisibility());
    }

    // Play review 2.0.2 answers PLAY_STORE_NOT_FOUND here (no Play Store), so only the failed request can run.
    @Test
    public void rateWithoutPlayStoreClosesTheDialogAndStaysUnrated() {
        SettingActivity settings = open(SettingActivity.class);
        settings.binding.rateButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        // Idling lets the failed review request call back on the main thread before the dialog and
        // rated state are checked.
        dialog.findViewById(R.id.tvRate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(AppConfig.isRated(app));
        // Same instance as before: the row stays visible because nothing marked the app rated.
        assertEquals(View.VISIBLE, settings.binding.rateButton.getVisibility());
    }

    @Test
    public void aboutShowsVersionAndPolicyShowsPageOrOfflineView() {
        SettingActivity settings = open(SettingActivity.class);
        settings.binding.aboutButton.performClick();
        AboutActivity about = follow(settings, AboutActivity.class);
        // The version text must end with a space and the version name.
        assertTrue(about.binding.versionText.getText().toString().endsWith(" 1.0.2"));
        about.binding.policyText.performClick();
        PolicyActivity online = follow(about, PolicyActivity.class);
        // With the default connectivity shadow the page counts as online, so the web view shows
        // and loads an https address.
        assertEquals(View.VISIBLE, online.binding.webView.getVisibility());
        assertEquals(View.GONE, online.binding.noInternetView.getVisibility());
        assertTrue(shadowOf(online.binding.webView).getLastLoadedUrl().startsWith("https://"));

        // Clearing the active network makes a newly opened policy screen show the offline view
        // instead of the web view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PolicyActivity offline = open(PolicyActivity.class);
        assertEquals(View.GONE, offline.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, offline.binding.noInternetView.getVisibility());
    }

    @Test
    public void shareOffersTheStoreLink() {
        SettingActivity settings = open(SettingActivity.class);
        settings.binding.shareButton.performClick();
        // Share goes through a chooser wrapping a plain-text send whose text ends with this
        // package's store page address.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void keepScreenOnSwitchIsSavedAndObeyed() {
        // FLAG_KEEP_SCREEN_ON is checked as a bit in the window flags; the switch starts on and
        // one click turns it off.
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue((open(LedScrollActivity.class).getWindow().getAttributes().flags & keepOn) != 0);
        SettingActivity settings = open(SettingActivity.class);
        assertTrue(settings.binding.screenOnSwitch.isChecked());
        // The click saves the new value, so every screen opened afterwards reads it: the settings
        // switch shows off and both the LED and flash screens drop the flag.
        settings.binding.screenOnSwitch.performClick();
        assertFalse(open(SettingActivity.class).binding.screenOnSwitch.isChecked());
        assertEquals(0, open(LedScrollActivity.class).getWindow().getAttributes().flags & keepOn);
        assertEquals(0, open(FlashScreenActivity.class).getWindow().getAttributes().flags & keepOn);
    }
}
