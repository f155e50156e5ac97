/*
 * Builds one clickable album model for each album. Clicks pass the model's album to the listener,
 * or do nothing when no listener is set.
 */
package ixvelio.app.remove.screen.picker

import albumlist.AlbumViewModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import gallery.Album
import kotlin.properties.Delegates

class AlbumPickerController : EpoxyController() {

    /**
     * Every assignment, even of an equal list, triggers a new model build.
     */
    var albums: List<Album> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var listener: ApplyBackgroundCoroutine? = null

    override fun buildModels() {
        albums.forEach { album ->
            AlbumViewModel_()
                .id(album.id)
                .album(album)
                .onClick(
                    OnModelClickListener { model, _, _, _ ->
                        listener?.onAlbumSelected(model.album())
                    },
                )
                .addTo(this)
        }
    }
}
