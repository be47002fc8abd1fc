package queryinfo;

import com.google.android.gms.ads.query.QueryInfo;

import storage.QueryInfoStore;

/** Saves query info for an ad unit into the store the loaders read from. */
public class ScarQueryInfoAdapter {
    private final QueryInfoStore<QueryInfo> store;

    public ScarQueryInfoAdapter(QueryInfoStore<QueryInfo> store) {
        this.store = store;
    }

    public void saveQueryInfo(String adUnitId, QueryInfo queryInfo) {
        store.put(adUnitId, queryInfo);
    }
}
