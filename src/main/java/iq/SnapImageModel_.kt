package iq

import android.net.Uri
import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.R

/** Image cell of the picker grid, for samples and gallery images alike. */
class SnapImageModel_ : CellModel<SnapImageModel_>(R.layout.item_snap_image), items.GalleryImageModel {
    /**
     * Uri.EMPTY until the builder's imageUri(uri) sets it.
     */
    private var imageUri: Uri = Uri.EMPTY

    override val attributes get() = listOf(imageUri)

    fun imageUri(uri: Uri) = apply { imageUri = uri }

    /**
     * The GalleryImageModel view of the field the builder sets.
     */
    override fun imageUri(): Uri = imageUri

    override fun bind(view: View) {
        super.bind(view)
        (view as ImageView).setImageURI(imageUri)
    }
}
