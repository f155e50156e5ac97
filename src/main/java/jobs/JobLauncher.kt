package jobs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' launch for the app's suspend lambda objects. */
object JobLauncher {
    /**
     * Arguments pass through unchanged and in the order given; start and mask are not checked
     * here.
     */
    fun start(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int) = ci.k_2.r0(scope, context, start, block, mask)
}
