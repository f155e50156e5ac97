/*
 * Holds the views of fragment_edit_background: the top bar, the background list, the slider, the
 * editing view, the undo and redo controls and the Magic Cut banner. Each is looked up once by id
 * when the binding is built.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView

/** View binding of fragment_edit_background. */
class FragmentEditBackgroundBinding(val root: View) {
    /**
     * Each lookup is stored in a non-null, typed property, so a layout without one of these ids,
     * or with another view type there, fails when the binding is built.
     */
    val back: View = root.findViewById(R.id.back)
    val save: SaveButton = root.findViewById(R.id.save)
    val rvBackground: EpoxyRecyclerView = root.findViewById(R.id.rvBackground)
    val slider: Slider = root.findViewById(R.id.slider)
    val vSnapPad: EditBackgroundView = root.findViewById(R.id.vSnapPad)
    val preview: View = root.findViewById(R.id.preview)
    val undo: View = root.findViewById(R.id.undo)
    val redo: View = root.findViewById(R.id.redo)
    val magicCutBanner: View = root.findViewById(R.id.magicCutBanner)
    val closeMagicCutBanner: View = root.findViewById(R.id.closeMagicCutBanner)

    companion object {
        // Inflates the layout and wraps its root; with `attachToParent`, `parent` must be
        // non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentEditBackgroundBinding(inflater.inflate(R.layout.fragment_edit_background, parent, attachToParent))
    }
}
