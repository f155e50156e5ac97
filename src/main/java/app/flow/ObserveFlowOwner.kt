package app.flow

import kotlinx.coroutines.flow.Flow

/** Has a state that carries content, and reacts when that content changes (see observeFlow). */
interface ObserveFlowOwner {
    val state: Flow<State>

    /**
     * May suspend, and the content it gets may be null.
     */
    suspend fun onContentChanged(content: Any?)

    interface State {
        val content: Any?
    }
}
