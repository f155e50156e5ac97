package app.restoration

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Handles each distinct anime result in the state; a newer result cancels the previous handling.
suspend fun RestorationViewModel.observeAnimeResult() {
    // Equal consecutive results are skipped, so changes to other state fields do not rerun
    // onAnimeResultChanged.
    state.map { it.animeResult }.distinctUntilChanged().collectLatest { onAnimeResultChanged(it) }
}
