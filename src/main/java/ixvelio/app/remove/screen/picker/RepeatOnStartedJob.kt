package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import media.Album

/** Load the images of the album each time the activity is started */
suspend fun ImagePickerActivity.repeatOnStartedJob(album: Album) {
  // Collection is cancelled when the activity stops and started again on each start, so an hidden
  // activity never submits pages.
  repeatOnLifecycle(Lifecycle.State.STARTED) { albumImageLoadJob(album) }
}
