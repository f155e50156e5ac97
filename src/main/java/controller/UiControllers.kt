package controller

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import runtime.compose

/** The system-bar controller of the composition: its window's insets controller. */
object UiControllers {
    fun remember(composer: Composer) = composer.compose {
        val view = LocalView.current
        // Keyed on the view, so a new view gets its own controller; null when the view has no
        // window.
        androidx.compose.runtime.remember(view) { androidx.core.view.ViewCompat.getWindowInsetsController(view) }
    }
}
