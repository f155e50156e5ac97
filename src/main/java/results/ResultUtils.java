package results;

/** kotlin.ResultKt under another of the app's names. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        u9.k_2.F(result);
    }
}
