package states

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** State flows under the app's names. */
object ViewBindings {
    /** A MutableStateFlow starting at value. */
    @JvmStatic
    fun <T> create(value: T): flows.MutableStateFlow<T> = StateOf(MutableStateFlow(value))
}

/**
 * Delegation keeps one underlying flow; the opt-in is required to implement MutableStateFlow.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class StateOf<T>(state: MutableStateFlow<T>) : flows.MutableStateFlow<T>, MutableStateFlow<T> by state
