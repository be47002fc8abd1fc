// Stand-in for the SCAR adapter's interstitial load listener (g_2).
package com.unity3d.scar.adapter.common;

public interface g_2 {
    void onAdFailedToLoad(String message);
}
