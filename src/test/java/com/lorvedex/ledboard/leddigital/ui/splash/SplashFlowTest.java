/*
 * Runs the splash screen with the ad-ID API pointed at a local MockWebServer whose dispatcher
 * returns whatever response the current test put in answer. runSplash builds the activity and
 * advances the main looper in 100 ms steps until the splash starts the language screen, giving
 * asynchronous work time to finish. Tests vary f_2, the stored CONSENT_CHECK value, the server's
 * answer and an optional remote config file, then check the ID lists in ConstantIdAds, the
 * server's request count and the flags in ConstantRemote. Statics are reset before and after every
 * test since they outlive each activity.
 */
package com.lorvedex.ledboard.leddigital.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ui.language.LanguageStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import c5.f_2;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import util.AppConfig;
import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Two known names and one unknown; the unknown entry must be ignored, and each matched list
     * gets the API ID ahead of its built-in default.
     */
    private static final String API_IDS = "[{\"name\":\"banner_all\",\"ads_id\":\"api-banner\"},"
            + "{\"name\":\"inter_start\",\"ads_id\":\"api-inter\"},{\"name\":\"unknown\",\"ads_id\":\"x\"}]";
    /**
     * Static so it starts once and keeps one port for the whole class.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Volatile because the server reads it on its own thread while tests set it on the test
     * thread.
     */
    private static volatile MockResponse answer;
    private SplashActivity splash;

    static { // ApiService reads its base URL once, when first loaded
        // Every request gets the current answer, whatever its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
        try {
            server.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Set only after start, because the port is chosen when the server starts.
        System.setProperty("ads.api.url", "http://localhost:" + server.getPort() + "/");
    }

    /**
     * Running both before and after keeps one test's statics from reaching the next, whatever ran
     * earlier in the JVM.
     */
    @Before
    @After
    public void reset() {
        f_2.setConsentGivenForTest(false);
        System.clearProperty("remote.config.file");
        // Chained assignment sets both flags to false.
        ConstantRemote.open_splash = ConstantRemote.banner_all = false;
        ConstantRemote.rate_aoa_inter_splash = new ArrayList<>();
        ConstantRemote.interval_between_interstitial = ConstantRemote.interval_interstitial_from_start_old = 0;
    }

    /** Starts the splash and runs it until it opens the next screen. */
    private Intent runSplash() throws Exception {
        // Up to 100 rounds of 100 ms simulated time, about 10 s in all, each followed by a 20 ms
        // real sleep so background work such as the HTTP call can finish.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Returns on the first started activity, which is consumed from the shadow.
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("splash did not go on");
    }

    private static void assertLanguageScreen(Intent next) {
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
    }

    private static int consentCheck() {
        // Read through AppConfig, so the test sees the value the splash stored.
        return AppConfig.getInt(PreferenceStore.CONSENT_CHECK, 0);
    }

    @Test
    public void consentNotGivenGoesOnWithoutAds() throws Exception {
        // Request count before the run; the same count after means no API call was made.
        int requests = server.getRequestCount();
        assertLanguageScreen(runSplash());
        assertEquals(requests, server.getRequestCount());
        assertTrue(ConstantIdAds.listIDAdsBanner.isEmpty());
        // With f_2 set to false the splash stores 2; the consent-given test below expects 1.
        assertEquals(2, consentCheck());
    }

    @Test
    public void consentGivenTakesApiIdsByNameThenDefaults() throws Exception {
        f_2.setConsentGivenForTest(true);
        answer = new MockResponse().setBody(API_IDS);
        assertLanguageScreen(runSplash());
        // API ID first, then the default; open splash had no API entry and keeps only its default.
        assertEquals(Arrays.asList("api-banner", "YOUR_AD_UNIT_ID_BANNER"), ConstantIdAds.listIDAdsBanner);
        assertEquals(Arrays.asList("api-inter", "YOUR_AD_UNIT_ID_INTER_START"), ConstantIdAds.listIDAdsInterStart);
        assertEquals(Collections.singletonList("YOUR_AD_UNIT_ID_OPEN_SPLASH"), ConstantIdAds.listIDAdsOpenSplash);
        assertEquals(1, consentCheck());
        assertTrue(splash.adShown); // ads were initialised before any was loaded
    }

    @Test
    public void emptyAnswerErrorOrApiDownLeaveDefaultsOnly() throws Exception {
        f_2.setConsentGivenForTest(true);
        // An empty list, a 500 and a dropped connection must each leave every list holding its
        // default only; the same statics are reused across rounds, so each run must replace the
        // lists, not append.
        for (MockResponse fallback : new MockResponse[]{new MockResponse().setBody("[]"),
                new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)}) {
            answer = fallback;
            assertLanguageScreen(runSplash());
            assertEquals(Collections.singletonList("YOUR_AD_UNIT_ID_BANNER"), ConstantIdAds.listIDAdsBanner);
            assertEquals(Collections.singletonList("YOUR_AD_UNIT_ID_INTER_START"), ConstantIdAds.listIDAdsInterStart);
        }
    }

    @Test
    public void storedConsentAnswerSkipsTheCheck() throws Exception {
        // Initialised with the application before the stored value is written.
        AppConfig.initialize(RuntimeEnvironment.getApplication());
        answer = new MockResponse().setBody(API_IDS);
        AppConfig.setInt(PreferenceStore.CONSENT_CHECK, 1); // agreed before: ads load without asking
        int requests = server.getRequestCount();
        assertLanguageScreen(runSplash());
        // Exactly one request: a stored 1 loads ads without any consent check.
        assertEquals(requests + 1, server.getRequestCount());
        assertEquals("api-banner", ConstantIdAds.listIDAdsBanner.get(0));

        // f_2 is set to true, yet the stored 2 wins: no request is made and 2 is kept.
        f_2.setConsentGivenForTest(true);
        AppConfig.setInt(PreferenceStore.CONSENT_CHECK, 2); // refused before: no ads, not asked again
        assertLanguageScreen(runSplash());
        assertEquals(requests + 1, server.getRequestCount());
        assertEquals(2, consentCheck());
    }

    @Test
    public void remoteConfigFileSetsFlagsElseDefaultsStay() throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"open_splash\":true,\"banner_all\":true,\"rate_aoa_inter_splash\":\"30,70\","
                + "\"interval_between_interstitial\":45}").getBytes());
        // Without the property the flags keep the values reset gave them.
        runSplash();
        assertFalse(ConstantRemote.banner_all);
        assertEquals(0, ConstantRemote.interval_interstitial_from_start_old);

        System.setProperty("remote.config.file", file.getAbsolutePath());
        runSplash();
        // The file's open_splash, banner_all, comma-split percentages and interval are applied;
        // inter_splash is absent from it and stays false, while
        // interval_interstitial_from_start_old becomes positive though the file does not set it.
        assertTrue(ConstantRemote.open_splash && ConstantRemote.banner_all);
        assertFalse(ConstantRemote.inter_splash);
        assertEquals(Arrays.asList("30", "70"), ConstantRemote.rate_aoa_inter_splash);
        assertEquals(45, ConstantRemote.interval_between_interstitial);
        assertTrue(ConstantRemote.interval_interstitial_from_start_old > 0);
    }

    @Test
    public void openOrInterSplitFollowsThePercent() throws Exception {
        // Built but not set up, since only the private method is called through reflection; 200
        // calls per value would expose any random split.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        Method openChosen = SplashActivity.class.getDeclaredMethod("shouldShowOpenSplash");
        openChosen.setAccessible(true);
        // Covers zero, a high value, an unparsable one and an empty list.
        for (String percent : new String[]{"0", "99", "x", null}) {
            ConstantRemote.rate_aoa_inter_splash = percent == null ? new ArrayList<>() : Arrays.asList(percent);
            for (int i = 0; i < 200; i++) {
                // 0 always picks the interstitial; 99, a bad value or no value always the open ad
                assertEquals(!"0".equals(percent), openChosen.invoke(splash));
            }
        }
    }
}
