// Stand-in for the ads SDK's AdMob manager: no ad network here, so every load answers "no fill".
package com.ads.sapp.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import callback.AdCallback;

public class AdmobManager {
    /** Tag on the root of the banner placeholder (layout_banner_control) that callers add. */
    public static final String BANNER_TAG = "banner_control";
    private static final AdmobManager INSTANCE = new AdmobManager();

    public static AdmobManager getInstance() {
        return INSTANCE;
    }

    public void loadNativeAd(Context context, List<String> ids, AdCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    /** No fill: hides the container holding the caller's banner placeholder. */
    public void loadBanner(Activity activity, List<String> ids) {
        View placeholder = activity.getWindow().getDecorView().findViewWithTag(BANNER_TAG);
        if (placeholder != null && placeholder.getParent() instanceof View) {
            ((View) placeholder.getParent()).setVisibility(View.GONE);
        }
    }
}
