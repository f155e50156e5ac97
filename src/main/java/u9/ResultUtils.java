package u9;

import kotlin.ResultKt;

/** kotlin.ResultKt under the app's Java name. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Throws the exception a failed Result carries; a success value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
