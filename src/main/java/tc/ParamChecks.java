package tc;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics null checks under the name the app's Java code calls. */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws a NullPointerException naming the parameter when value is null; otherwise it
        // returns.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
