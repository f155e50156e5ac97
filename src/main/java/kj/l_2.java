package kj;

import kotlin.Result;

/** kotlin.Result's exceptionOrNull for a result as a continuation receives it. */
public final class l_2 {
    private l_2() {
    }

    /**
     * Gives null for any success, including a success whose value is itself null.
     */
    public static Throwable b(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
