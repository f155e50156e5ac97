package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.update

/** Load the albums and select the first one */
suspend fun PickerViewModel.loadAlbumsJob() {
  val albums = albumRepository.loadAlbums()
  // An empty album list leaves no album selected rather than failing.
  val firstAlbum = albums.firstOrNull()
  _state.update { PickerState(albums, firstAlbum) }
}
