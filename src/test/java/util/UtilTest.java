/*
 * Tests PreferenceStore's integer lists, LocaleHelper's saved language and PermissionChecks under
 * Robolectric, so a real application and its shared preferences are available.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void intListIsSavedAndReadBack() {
        // Duplicates and negatives must come back in the same order.
        PreferenceStore.putIntList(app, "colors", Arrays.asList(3, -7, 3));
        assertEquals(Arrays.asList(3, -7, 3), PreferenceStore.getIntList(app, "colors", null));
    }

    @Test
    public void intListFallsBackOnMissingKeyOrBadJson() {
        List<Integer> fallback = Arrays.asList(1, 2);
        assertSame(fallback, PreferenceStore.getIntList(app, "absent", fallback));
        // Writes a truncated JSON string straight into the LED_SCROLL preferences, so parsing
        // fails and the very fallback instance must be returned.
        app.getSharedPreferences("LED_SCROLL", Context.MODE_PRIVATE).edit().putString("bad", "[1,").apply();
        assertSame(fallback, PreferenceStore.getIntList(app, "bad", fallback));
    }

    @Test
    public void languageDefaultsToEnglishAndIgnoresEmptyCodes() {
        assertEquals("en", LocaleHelper.getSavedLanguage(app));
        LocaleHelper.setLanguage("fr", app);
        // Neither an empty code nor a null save may replace the stored fr.
        LocaleHelper.setLanguage("", app);
        LocaleHelper.saveLanguage(app, null);
        assertEquals("fr", LocaleHelper.getSavedLanguage(app));
    }

    @Test
    public void eitherGrantCountsAsStorageAccessOnAndroid13AndLater() {
        // With neither permission granted access is refused; READ_MEDIA_AUDIO alone or
        // READ_EXTERNAL_STORAGE alone is enough.
        assertFalse(PermissionChecks.hasStoragePermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        assertTrue(PermissionChecks.hasStoragePermission(app));
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(PermissionChecks.hasStoragePermission(app));
        // Notification permission was never granted in this test.
        assertFalse(PermissionChecks.hasNotificationPermission(app));
    }
}
