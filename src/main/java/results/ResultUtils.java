package results;

/** kotlin.ResultKt under another of the app's names. */
public final class ResultUtils extends u9.k_2 {
    private ResultUtils() {
    }

    /**
     * Passes result unchanged to the inherited F and returns nothing.
     */
    public static void throwOnFailure(Object result) {
        F(result);
    }
}
