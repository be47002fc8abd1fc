/*
 * Drives the first-run path under Robolectric: the start-up language picker, the three-slide intro
 * and the permission screen, each checked to hand off to the next by the intent it leaves on its
 * shadow rather than by a real launch. The intro is built from the intent the picker started. A
 * second test feeds the permission screen repeated storage denials and checks the count kept in
 * PreferenceStore and the settings dialog offered on the second permanent one. Statics the screens
 * change are restored after every test.
 */
package com.lorvedex.ledboard.leddigital.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.home.HomeActivity;
import com.lorvedex.ledboard.leddigital.ui.intro.IntroActivity;
import com.lorvedex.ledboard.leddigital.ui.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.databinding.PermissionDialogBinding;
import dialog.PermissionDialog;
import util.LocaleHelper;
import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * JUnit makes a new instance per test, so this captures the default before the test body runs
     * and reset can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void reset() {
        Locale.setDefault(locale); // the intro applies the saved language JVM-wide
        // Static flag shared across screens; cleared so a value left by one test cannot carry into
        // the next one run in the same JVM.
        ConstantRemote.isComeBackFromSetting = false;
    }

    /**
     * Reads and consumes the next started intent; if none was started, getComponent is called on
     * null and the test fails with a NullPointerException, not an assertion message.
     */
    private static void assertOpened(Class<?> expected, Activity from) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frenchThenIntroThenPermissionsThenHome() {
        LanguageStartActivity language = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        // Runs posted work so the RecyclerView has bound and attached its rows before they are
        // read as child views.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = language.binding.languageList;
        // Only attached rows are searched, so French must be among the rows laid out; if it is
        // not, nothing is clicked and the saved-language check below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals("French")) row.performClick();
        }
        // Continue must save the code for the clicked row, fr here, before starting the intro.
        language.binding.continueButton.performClick();
        assertEquals("fr", LocaleHelper.getSavedLanguage(language));
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the intro receives whatever extras the picker put on
        // it.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // Two clicks move from slide one to slide three; idling after each lets posted work
        // finish, and none of them may start an activity.
        for (int slide = 1; slide < 3; slide++) {
            intro.binding.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(intro).getNextStartedActivity());
        }
        intro.binding.nextButton.performClick(); // on the last slide
        assertOpened(PermissionActivity.class, intro);

        // Built without an intent of its own, since the hand-off from the intro was already
        // checked.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.binding.skipButton.performClick();
        assertOpened(HomeActivity.class, permission);
    }

    @Test
    public void storageDenialsAreCountedThenSettingsAreOffered() {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(permission);
        // Turning the switch on only records a request on the shadow, with code 1 and
        // READ_MEDIA_AUDIO, so results are delivered by hand below.
        permission.binding.storageSwitch.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions[0]);

        String[] asked = {Manifest.permission.READ_MEDIA_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // While a rationale may still be shown, the denial is treated as ordinary; turning it off
        // below makes the same denial count as permanent.
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, true);
        permission.onRequestPermissionsResult(1, asked, denied); // ordinary denial: not counted
        assertEquals(0, PreferenceStore.getInt(permission, "STORAGE", 0));

        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_AUDIO, false);
        permission.onRequestPermissionsResult(1, asked, denied); // permanent denial: counted, no dialog yet
        assertEquals(1, PreferenceStore.getInt(permission, "STORAGE", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Second permanent denial: the count reaches 2 and the permission dialog is shown exactly
        // once.
        permission.onRequestPermissionsResult(1, asked, denied);
        assertEquals(2, PreferenceStore.getInt(permission, "STORAGE", 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        PermissionDialogBinding dialog = ((PermissionDialog) ShadowDialog.getLatestDialog()).binding;
        // Agreeing starts the app-details settings screen for this package, read back from the
        // same shadow.
        dialog.tvAgree.performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + permission.getPackageName(), settings.getDataString());
    }
}
