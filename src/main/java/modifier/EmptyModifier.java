/*
 * Holds Modifier's empty companion, which adds nothing, in a static field.
 */
package modifier;

import androidx.compose.ui.Modifier;

public final class EmptyModifier {
    public static final Modifier INSTANCE = Modifier.Companion;
}
