// Stand-in for the SCAR adapter's rewarded load listener (h_2).
package com.unity3d.scar.adapter.common;

public interface h_2 {
    void onAdFailedToLoad(String message);
}
