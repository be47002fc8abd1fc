/*
 * Sends Firebase Analytics events, silently skipping them when the context is null.
 */
package util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logEvent(Context context, String event) {
        if (context != null) {
            Bundle bundle = new Bundle();
            // The single parameter uses the event name as both key and value, e.g. event "open" is
            // logged with open="open".
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        }
    }
    public static void logEventWithParam(Context context, String event, String param, String paramValue) {
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString(param, paramValue);
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        }
    }
}
