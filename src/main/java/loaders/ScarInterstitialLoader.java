package loaders;

import android.content.Context;

import adrequest.AdLoadCallback;
import adrequest.AdRequestInfo;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.l_2;

/** Interstitial load: succeeds only when the request carries query info for its unit. */
public class ScarInterstitialLoader {
    private final QueryInfo queryInfo;
    private final AdRequestInfo adRequestInfo;
    private final g_2 listener;

    public ScarInterstitialLoader(Context context, QueryInfo queryInfo, AdRequestInfo adRequestInfo,
                                  d_2<l_2> errorHandler, g_2 listener) {
        this.queryInfo = queryInfo;
        this.adRequestInfo = adRequestInfo;
        this.listener = listener;
    }

    public void load(AdLoadCallback callback) {
        if (queryInfo != null) {
            callback.onAdLoaded();
        } else {
            listener.onAdFailedToLoad("Missing query info for " + adRequestInfo.getAdUnitId());
        }
    }
}
