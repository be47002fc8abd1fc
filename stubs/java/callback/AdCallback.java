// Stand-in for the ads SDK's native-ad callback (callback.AdCallback).
package callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
