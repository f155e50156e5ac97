package base;

/** The unit value under another of the app's names. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    /**
     * The constructor is private, so INSTANCE is the only value of this class.
     */
    private UnitValue() {
    }
}
