/*
 * Adapts an interstitial request to ScarLoader: the shared load check runs unchanged, and only the
 * failure path is specialised.
 */
package loaders;

import android.content.Context;

import adrequest.AdRequestInfo;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.l_2;

/** Interstitial load; failures go to the interstitial listener. */
public class ScarInterstitialLoader extends ScarLoader {
    public ScarInterstitialLoader(Context context, QueryInfo queryInfo, AdRequestInfo adRequestInfo,
            d_2<l_2> errorHandler, g_2 listener) {
        // The method reference passes ScarLoader's failure message straight to the listener's
        // onAdFailedToLoad.
        super(queryInfo, adRequestInfo, listener::onAdFailedToLoad);
    }
}
