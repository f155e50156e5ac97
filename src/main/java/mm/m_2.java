package mm;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt. */
public final class m_2 {
    private m_2() {
    }

    public static boolean n0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean s0(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
