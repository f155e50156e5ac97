package om

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' Dispatchers under the app's name. */
object l0_2 {
    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineContext = Dispatchers.IO
}
