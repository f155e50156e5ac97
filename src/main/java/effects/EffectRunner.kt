/*
 * Runs an effect inside Compose's DisposableEffect keyed by key, so it restarts whenever the key
 * changes.
 */
package effects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import runtime.compose

object EffectRunner {
    fun run(key: Any?, effect: (Any?) -> Any?, composer: Composer) = composer.compose { DisposableEffect(key) { effect(this) as DisposableEffectResult } }
}
