// Stand-in for the ads SDK's banner-loaded listener (adsdk.BannerLoadListener).
package adsdk;

public interface BannerLoadListener {
    void onAdLoaded();
}
