/*
 * Static Java entry points that forward unchanged to Kotlin's Intrinsics null and equality checks,
 * so Java code can run the same checks Kotlin inserts. Each check throws from Intrinsics when it
 * fails.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks under the names the app's Java code calls. */
public final class ParamChecks {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ParamChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The given name goes into the exception's message when the value is null.
     */
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * This is null-safe: two nulls are equal, and otherwise the first value's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * This always throws, with the property name in the message.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
