// Stand-in for the ads SDK's consent/ad-policy helper (consent.ConsentHelper): answers as the consent manager c5.f_2 does.
package consent;

import android.content.Context;
import android.view.View;

import c5.f_2;

public class ConsentHelper {
    private static final ConsentHelper INSTANCE = new ConsentHelper();

    public static ConsentHelper getInstance() {
        return INSTANCE;
    }

    public boolean canRequestAds(Context context) {
        return f_2.g(context).d();
    }

    /** Nothing to report an ad view to here. */
    public static void trackAdView(View adView, String screen) {
    }
}
