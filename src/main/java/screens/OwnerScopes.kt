/*
 * Draws a Material 3 CircularProgressIndicator in the given composer, falling back to the empty
 * Modifier when no modifier is given.
 */
package screens

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import runtime.compose

/** The progress indicator, on [modifier] in [color] when given. */
@Suppress("UNUSED_PARAMETER")
object OwnerScopes {
    fun show(modifier: Modifier?, color: Color?, composer: Composer, changed: Int, defaults: Int) = composer.compose {
        // The overload with a color is used only when one is given, so a null color leaves the
        // indicator's default.
        if (color == null) CircularProgressIndicator(modifier ?: Modifier) else CircularProgressIndicator(modifier ?: Modifier, color)
    }
}
