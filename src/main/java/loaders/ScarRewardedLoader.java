/*
 * Same shape as the interstitial loader but for rewarded requests: the shared load check from
 * ScarLoader runs, and failure messages go to the rewarded listener's onAdFailedToLoad.
 */
package loaders;

import android.content.Context;

import adrequest.AdRequestInfo;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.l_2;

/** Rewarded load; failures go to the rewarded listener. */
public class ScarRewardedLoader extends ScarLoader {
    public ScarRewardedLoader(Context context, QueryInfo queryInfo, AdRequestInfo adRequestInfo,
            d_2<l_2> errorHandler, h_2 listener) {
        super(queryInfo, adRequestInfo, listener::onAdFailedToLoad);
    }
}
