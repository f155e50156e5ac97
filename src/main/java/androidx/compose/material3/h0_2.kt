/*
 * Wraps material3 Icon for callers that pass the tint as a packed Long, which is turned back into
 * a Color; a null modifier becomes the plain Modifier, and the composer and changed arguments are
 * not read.
 */
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import runtime.compose

/** Icon; bit 3 of [defaults] keeps the default tint. */
object h0_2 {
    fun a(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { Icon(painter, description, modifier ?: Modifier, Color(tint.toULong())) }

    fun b(vector: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.compose {
            // Only b checks defaults; a always applies the given tint.
            if (defaults and 8 != 0) Icon(vector, description, modifier ?: Modifier)
            else Icon(vector, description, modifier ?: Modifier, Color(tint.toULong()))
        }
}
