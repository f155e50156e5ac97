package rm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a MutableStateFlow (what asStateFlow() gives). */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class i1_2<T>(flow: MutableStateFlow<T>) : StateFlow<T> by flow
