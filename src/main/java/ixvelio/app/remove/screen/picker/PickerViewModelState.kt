package ixvelio.app.remove.screen.picker

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import fp.PickerImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.remove.lambda.MultiLambda
import paging.MediaPager

/** The picker's state (uiState) as its jobs update it. */
typealias PickerState = ImagePickerUiModel

@Suppress("UNCHECKED_CAST")
val PickerViewModel._state get() = pickerState as MutableStateFlow<PickerState>

/**
 * A read-only view of the same flow.
 */
val PickerViewModel.albumsState: Flow<ImagePickerUiModel> get() = _state

/** Whether the picker may go on: false until the permission is answered. */
@Suppress("UNCHECKED_CAST")
val PickerViewModel.canProceed get() = loadingState as MutableStateFlow<Boolean>

val PickerViewModel.albumRepository get() = keyStore

fun PickerViewModel.loadAlbums() {
    // Each call starts another load, which is cancelled when the view model is cleared.
    viewModelScope.launch { loadAlbumsJob() }
}

/** The album's images, a page of 60 at a time. */
fun PickerViewModel.albumImages(albumId: String): Flow<PagingData<PickerImage>> =
    Pager(PagingConfig(60)) { MultiLambda(27, this, albumId).invoke() as MediaPager }.flow
