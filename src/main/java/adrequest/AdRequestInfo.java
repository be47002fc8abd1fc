package adrequest;

/** One ad request: the ad unit it is for. */
public class AdRequestInfo {
    private final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
