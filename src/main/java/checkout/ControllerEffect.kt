package checkout

import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

/** Gives the white content dark system bars (light icons off) while it is shown. */
class ControllerEffect(private val controller: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * Only the status bars change; arguments of other types make the casts throw.
     */
    override fun invoke(scope: Any?): Any? {
        (controller as WindowInsetsControllerCompat?)?.isAppearanceLightStatusBars = false
        // The dispose step does nothing, so the status bar appearance stays as set.
        return (scope as DisposableEffectScope).onDispose {}
    }
}
