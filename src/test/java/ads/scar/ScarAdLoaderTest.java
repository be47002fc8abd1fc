/*
 * Checks under Robolectric which loader object b holds for a unit after each kind of request. It
 * also checks that requests for units without saved query info report through the passed callback
 * and leave no entry.
 */
package ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.query.QueryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adrequest.AdRequestInfo;
import loaders.ScarInterstitialLoader;
import loaders.ScarRewardedLoader;

@RunWith(RobolectricTestRunner.class)
public class ScarAdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty and each count covers
     * only its own test's requests.
     */
    private final List<String> failures = new ArrayList<>();
    private final ScarAdLoader loader = new ScarAdLoader(new com.unity3d.scar.adapter.common.d_2<>() { });

    @Test
    public void loadsKeepTheLoaderOnlyForAUnitWithQueryInfo() {
        loader.a.saveQueryInfo("u1", new QueryInfo());
        loader.c(context, new AdRequestInfo("u1"), failures::add);
        // Assertions follow an idle of the main looper, so work posted there has finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.b.get("u1") instanceof ScarInterstitialLoader);
        loader.e(context, new AdRequestInfo("u1"), failures::add);
        shadowOf(Looper.getMainLooper()).idle();
        // A second request for the same unit replaces the interstitial entry with a rewarded one.
        assertTrue(loader.b.get("u1") instanceof ScarRewardedLoader);

        loader.c(context, new AdRequestInfo("u2"), failures::add);
        loader.e(context, new AdRequestInfo("u2"), failures::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.b.containsKey("u2"));
        // There are two failures, one per request for "u2", which never had query info saved.
        assertEquals(2, failures.size());
    }

    @Test
    public void queryInfoIsLookedUpByUnitWhenTheRequestIsMade() {
        // This request comes before the query info is saved, and idling afterwards still gives no
        // entry, so the lookup happens when the request is made.
        loader.c(context, new AdRequestInfo("u2"), failures::add);
        loader.a.saveQueryInfo("u2", new QueryInfo());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.b.containsKey("u2"));
        loader.c(context, new AdRequestInfo("u2"), failures::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.b.containsKey("u2"));
        // Only the first, too-early request counts as a failure.
        assertEquals(1, failures.size());
    }
}
