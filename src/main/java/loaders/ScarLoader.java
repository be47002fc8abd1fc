/*
 * Holds one request's query info and ad unit, and when load runs it picks between the success
 * callback and the failure consumer; subclasses only choose where failures go.
 */
package loaders;

import adrequest.AdLoadCallback;
import adrequest.AdRequestInfo;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.function.Consumer;

/** A SCAR load: succeeds only when the request carries query info for its unit. */
abstract class ScarLoader {
    private final QueryInfo queryInfo;
    private final AdRequestInfo adRequestInfo;
    private final Consumer<String> onFailure;

    ScarLoader(QueryInfo queryInfo, AdRequestInfo adRequestInfo, Consumer<String> onFailure) {
        this.queryInfo = queryInfo;
        this.adRequestInfo = adRequestInfo;
        this.onFailure = onFailure;
    }

    public void load(AdLoadCallback callback) {
        // Only presence is checked here; the query info's contents are not read.
        if (queryInfo != null) {
            callback.onAdLoaded();
        } else {
            // For unit "u2" with no query info the consumer receives "Missing query info for u2",
            // and the callback gets no call at all.
            onFailure.accept("Missing query info for " + adRequestInfo.getAdUnitId());
        }
    }
}
