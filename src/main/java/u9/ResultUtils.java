package u9;

/** kotlin.ResultKt under another of the app's names. */
public final class ResultUtils extends k_2 {
    private ResultUtils() {
    }

    /**
     * Same as F: throws a failed Result's exception, and a success passes.
     */
    public static void throwOnFailure(Object result) {
        F(result);
    }
}
