package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

/** Compose's materializerOf, which is internal to Kotlin callers outside compose-ui. */
public final class a_2 {
    public static kotlin.jvm.functions.Function3 j(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }
}
