// Stand-in for the ads SDK's AdManager: no ad network here, so loads answer "no fill" and shows go straight on.
package adsdk;

import android.app.Activity;
import android.content.Context;

import com.ads.sapp.admob.AdmobManager;

import java.util.List;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private BannerLoadListener bannerListener;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** No fill, like any banner: the placeholder's container is hidden and the listener is not called. */
    public void loadCollapsibleBanner(Activity activity, List<String> ids, String position) {
        AdmobManager.getInstance().loadBanner(activity, ids);
    }

    public void setBannerListener(BannerLoadListener listener) {
        bannerListener = listener;
    }

    /** No fill: there is no ad to keep, so null. */
    public Object loadInterstitial(Context context, List<String> ids) {
        return null;
    }

    /** No ad to show: goes straight on to the caller's next action. */
    public void showInterstitial(Activity activity, Object interstitial, AdCallback callback, boolean reload) {
        callback.onNextAction();
    }
}
