package kd;

/** The app's analytics instance under a second name (same as Analytics.getInstance()). */
public final class a_2 {
    private a_2() {
    }

    /**
     * This holds no state of its own, and every call returns whatever Analytics.getInstance()
     * returns.
     */
    public static Analytics a() {
        return Analytics.getInstance();
    }
}
