package gh;

/** A SCAR ad's metadata: c is its ad unit id. */
public class c_2 {
    /**
     * Set once in the constructor, as passed, possibly null.
     */
    public final String c;

    public c_2(String adUnitId) {
        this.c = adUnitId;
    }
}
