package q0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** A composable lambda built by Compose's composableLambdaInstance, under the names the key holders use. */
class b_2(private val lambda: ComposableLambda) : ComposableContent, composables.ComposableLambda {
    /**
     * Passes composer and changed through unchanged and returns whatever the wrapped lambda gives.
     */
    override fun invoke(composer: Composer, changed: Int): Any? = lambda(composer, changed)
}
