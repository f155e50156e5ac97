package units;

/** The unit value the app's Java suspend lambdas return when they finish. */
public final class UnitResult {
    /**
     * The only instance; the private constructor prevents others, so compare by identity.
     */
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
