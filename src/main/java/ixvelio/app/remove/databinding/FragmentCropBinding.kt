/*
 * Holds the views of fragment_crop, looked up once by id when the binding is built.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.CropImageView

/** View binding of fragment_crop. */
class FragmentCropBinding(val root: View) {
    /**
     * A missing id or a view of another type throws on construction, because each lookup is stored
     * in a non-null, typed property.
     */
    val back: View = root.findViewById(R.id.back)
    val rvShapes: EpoxyRecyclerView = root.findViewById(R.id.rvShapes)
    val done: View = root.findViewById(R.id.done)
    val cropImageView: CropImageView = root.findViewById(R.id.cropImageView)

    companion object {
        // With `attachToParent`, the view is added to `parent`, which must then be non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCropBinding(inflater.inflate(R.layout.fragment_crop, parent, attachToParent))
    }
}
