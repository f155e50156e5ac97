/*
 * Runs the composable content in the given composer only while visible is true, passing it 0 as
 * its changed flags instead of the caller's.
 */
package panel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import runtime.compose

/** Shows [content] while [visible]. */
@Suppress("UNUSED_PARAMETER")
object SwitchPanel {
    fun show(visible: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) = composer.compose {
        if (visible) content(currentComposer, 0)
    }
}
