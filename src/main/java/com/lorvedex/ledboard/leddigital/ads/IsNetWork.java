package com.lorvedex.ledboard.leddigital.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network checks through ConnectivityManager. */
public class IsNetWork {
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The same check, used where ads or consent need the network.
    public static boolean haveNetworkConnectionUMP(Context context) {
        return haveNetworkConnection(context);
    }
}
