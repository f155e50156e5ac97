package tc;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics null checks. */
public final class d_2 {
    private d_2() {
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
