package adrequest;

/** Told when a loader's load succeeds. */
public interface AdLoadCallback {
    void onAdLoaded();
}
