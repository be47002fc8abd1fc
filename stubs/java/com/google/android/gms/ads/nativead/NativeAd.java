// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
