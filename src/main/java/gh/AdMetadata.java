package gh;

/** gh.c_2 under the name app.ads code reads it by. */
public final class AdMetadata extends c_2 {
    public final String adUnitId;

    public AdMetadata(String adUnitId) {
        super(adUnitId);
        // Holds the same id as c, under the name ad code reads.
        this.adUnitId = adUnitId;
    }
}
