package ixvelio.app.remove.screen.picker

import gallery.Album

/** Listener of the album list: the user picked this album. */
fun interface ApplyBackgroundCoroutine {
    /**
     * ImagePickerActivity implements this by making the album the selected one.
     */
    fun onAlbumSelected(album: Album)
}
