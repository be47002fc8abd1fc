// Stand-in for the ads SDK's interstitial callback (adsdk.AdCallback).
package adsdk;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }
}
