/*
 * Finds the render-type bottom sheet's views by id once, when the binding is built from the
 * inflated root.
 */
package hp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R

/** View binding of bottom_sheet_render_type_selection. */
class BottomSheetRenderTypeSelectionBinding(val root: View) {
    /**
     * An id missing from the layout makes this non-null property throw when the binding is built.
     */
    val image: ShapeableImageView = root.findViewById(R.id.image)
    val close: View = root.findViewById(R.id.close)
    val createAnime: View = root.findViewById(R.id.create_anime)
    val unlockPro: View = root.findViewById(R.id.unlock_pro)

    companion object {
        // With attach true, inflate adds the view to parent and returns parent, so root is parent
        // and the lookups search all of it.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomSheetRenderTypeSelectionBinding(inflater.inflate(R.layout.bottom_sheet_render_type_selection, parent, attach))
    }
}
