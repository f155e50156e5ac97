package app.flow

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Handles each distinct value derived from the owner's state; a newer value cancels the previous handling.
suspend fun ObserveFlowOwner.observeFlow() {
    // Equal consecutive contents are skipped, so changes to other state fields do not rerun
    // onContentChanged.
    state.map { it.content }.distinctUntilChanged().collectLatest { onContentChanged(it) }
}
