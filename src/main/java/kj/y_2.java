package kj;

/** The unit value under another of the app's names. */
public final class y_2 {
    /**
     * This is the only instance, because the constructor is private, so compare by identity.
     */
    public static final y_2 a = new y_2();

    private y_2() {
    }
}
