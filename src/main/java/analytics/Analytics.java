package analytics;

/** The app's analytics instance under another name (same as kd.Analytics.getInstance()). */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    /**
     * Read once when the class loads; client is the same object as tracker.
     */
    public final kd.Analytics.Client tracker = kd.Analytics.getInstance().a;

    public final kd.Analytics.Client client = tracker;

    public static Analytics get() {
        return INSTANCE;
    }

    public static Analytics instance() {
        return INSTANCE;
    }
}
