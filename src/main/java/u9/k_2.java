package u9;

import kotlin.ResultKt;

/** kotlin.ResultKt under the app's name. */
public class k_2 {

    /** Throws the exception a failed Result carries; a success value passes. */
    public static void F(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed Result as a continuation receives it. */
    public static Object createFailure(Throwable exception) {
        // Returns a boxed failure, not the Throwable itself; pass it where a Result is expected.
        return ResultKt.createFailure(exception);
    }

    /**
     * m is createFailure under a second name.
     */
    public static Object m(Throwable exception) {
        return createFailure(exception);
    }
}
