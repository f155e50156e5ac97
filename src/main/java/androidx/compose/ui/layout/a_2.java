package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

/** Compose's materializerOf, called from Java because it is internal to Kotlin outside compose-ui. */
public final class a_2 {
    public static kotlin.jvm.functions.Function3 j(Modifier modifier) {
        // Returns Compose's materializer for the modifier as a raw Function3 that Java can call.
        return LayoutKt.materializerOf(modifier);
    }
}
