/*
 * Loads interstitial and rewarded ads for an ad unit. Each load method builds a loader from the
 * request, the caller's listener, the inherited d and the QueryInfo stored under the ad unit id,
 * then starts its load inside a Runnable handed to k_2.a. One QueryInfoStore instance is shared:
 * the constructor wraps it in the adapter assigned to a, and both c and e read from it. A loader
 * is put into b only after its load callback reports success.
 */
package ads.scar;

import adrequest.AdLoadCallback;
import adrequest.AdRequestInfo;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;

import loaders.ScarInterstitialLoader;
import loaders.ScarRewardedLoader;

import queryinfo.ScarQueryInfoAdapter;

import storage.QueryInfoStore;

public class ScarAdLoader extends j_2 {
    /**
     * Created per instance and passed to the adapter in the constructor, so the adapter and both
     * load paths work on one store.
     */
    private QueryInfoStore<QueryInfo> queryInfoStore = new QueryInfoStore<>();

    public ScarAdLoader(d_2<l_2> errorHandler) {
        super(errorHandler);
        a = new ScarQueryInfoAdapter(queryInfoStore);
    }

    @Override
    public void c(Context context, AdRequestInfo adRequestInfo, g_2 interstitialLoadListener) {
        final ScarInterstitialLoader loader = new ScarInterstitialLoader(
                context,
                queryInfoStore.get(adRequestInfo.getAdUnitId()),
                adRequestInfo,
                d,
                interstitialLoadListener);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Runs only when the load succeeds, so a failed load puts nothing into b
                        // for this ad unit id.
                        ScarAdLoader.this.b.put(adRequestInfo.getAdUnitId(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void e(Context context, AdRequestInfo adRequestInfo, h_2 rewardLoadListener) {
        final ScarRewardedLoader loader = new ScarRewardedLoader(
                context,
                queryInfoStore.get(adRequestInfo.getAdUnitId()),
                adRequestInfo,
                d,
                rewardLoadListener);

        k_2.a(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        // Same as the interstitial path, keyed by ad unit id.
                        ScarAdLoader.this.b.put(adRequestInfo.getAdUnitId(), loader);
                    }
                });
            }
        });
    }
}
