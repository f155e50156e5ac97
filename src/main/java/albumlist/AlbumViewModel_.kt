/*
 * Fills an album-list row: the album is set with the chaining setter, then bind writes the album's
 * name and count into the row.
 */
package albumlist

import android.view.View
import android.widget.TextView
import gallery.Album
import iq.CellModel
import ixvelio.app.remove.R

/** Row of the album list: the album's name and image count. */
class AlbumViewModel_ : CellModel<AlbumViewModel_>(R.layout.item_album) {
    private lateinit var album: Album

    override val attributes get() = listOf(album)

    override fun id(id: CharSequence?) = apply { super.id(id) }

    fun album(album: Album) = apply { this.album = album }

    fun album(): Album = album

    /**
     * Throws unless album was set first and the row's root view is a TextView.
     */
    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = view.context.getString(R.string.image_picker_album_row, album.name, album.count)
    }
}
