/*
 * Binding for the background-removal editor. It inflates the layout and finds its toolbar actions,
 * the drawing pad, tabs, brush slider, minimap and overlays once by id. The root must be a
 * ConstraintLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.customview.MiniMapView
import ixvelio.app.remove.screen.removebg.customview.SnapPadView

/** View binding of fragment_remove_background_main_editor. */
class FragmentRemoveBackgroundMainEditorBinding(val root: ConstraintLayout) {
    val back: View = root.findViewById(R.id.back)
    /**
     * The save button is the app's own SaveButton view, not a plain View.
     */
    val save: SaveButton = root.findViewById(R.id.save)
    val btnRefresh: View = root.findViewById(R.id.btnRefresh)
    val btnCrop: View = root.findViewById(R.id.btnCrop)
    val preview: View = root.findViewById(R.id.preview)
    val undo: View = root.findViewById(R.id.undo)
    val redo: View = root.findViewById(R.id.redo)
    /**
     * The pad view the user paints on, with the minimap below.
     */
    val vSnapPad: SnapPadView = root.findViewById(R.id.vSnapPad)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val slider: Slider = root.findViewById(R.id.slider)
    val brushSize: View = root.findViewById(R.id.brushSize)
    val minimap: MiniMapView = root.findViewById(R.id.minimap)
    val editBackground: View = root.findViewById(R.id.editBackground)
    val blockView: View = root.findViewById(R.id.blockView)
    val btnRetry: View = root.findViewById(R.id.btnRetry)

    companion object {
        // The result of inflate is cast to ConstraintLayout. With attachToParent set to true,
        // inflate returns the parent, so that parent must itself be a ConstraintLayout or the cast
        // throws.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentRemoveBackgroundMainEditorBinding(
                inflater.inflate(R.layout.fragment_remove_background_main_editor, parent, attachToParent) as ConstraintLayout
            )
    }
}
