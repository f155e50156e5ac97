package ixvelio.app.remove.screen.picker

import media.Album

/** Load the images of the album and show them */
suspend fun ImagePickerActivity.albumImageLoadJob(album: Album) {
  // Suspends for as long as the album's image flow stays open, so the caller's scope decides when
  // loading stops.
  viewModel
    .albumImages(album.id)
    .collect { images -> imagesController.submitData(images) }
}
