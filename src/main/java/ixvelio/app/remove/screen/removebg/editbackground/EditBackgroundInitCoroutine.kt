/*
 * Feeds non-null edit states into the view model's applyEditState, and a new state cancels an
 * apply still suspended on the previous one.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

// Reacts only to the latest distinct edit state
internal suspend fun editBackgroundInitCoroutine(viewModel: EditBackgroundViewModel) {
    viewModel.editState
        .filterNotNull()
        .distinctUntilChanged()
        .collectLatest { state ->
            viewModel.applyEditState(state)
        }
}
