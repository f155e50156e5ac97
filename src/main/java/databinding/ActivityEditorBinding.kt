/*
 * Inflates activity_editor and looks up its views by id once, when the binding is built. The
 * toolbar gets its own nested binding, and the tool panel is taken from the EditorToolMenuView's
 * binding. Properties initialise in declaration order, so later ones can rely on earlier ones.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

/** View binding of activity_editor. */
class ActivityEditorBinding private constructor(val root: View) {
    /**
     * The toolbar binding does its own lookups inside the toolbar view.
     */
    val toolbar = LayoutEditorToolbarBinding(root.findViewById(R.id.toolbar))
    val snapPhotoEditorView: SnapPhotoEditorView = root.findViewById(R.id.snapPhotoEditorView)
    val imgOriginal: ImageView = root.findViewById(R.id.imgOriginal)
    val btnUndo: View = root.findViewById(R.id.btnUndo)
    val btnRedo: View = root.findViewById(R.id.btnRedo)
    val btnCompare: View = root.findViewById(R.id.btnCompare)
    val viewSliderBlur: View = root.findViewById(R.id.viewSliderBlur)
    val sliderFilter: Slider = root.findViewById(R.id.sliderFilter)
    val bottomNavigation: EditorMainBottomNavigationView = root.findViewById(R.id.bottomNavigation)
    val editorToolMenu: EditorToolMenuView = root.findViewById(R.id.editorToolMenu)
    /**
     * This needs editorToolMenu to be initialised already, so it must stay below that line.
     */
    val toolPanel = editorToolMenu.binding
    /**
     * This depends on toolPanel, which is declared just above.
     */
    val toolActionBar = toolPanel.toolActionBar

    companion object {
        /**
         * With a null parent and attach set to false, the root comes back unattached, and its
         * layout_ attributes have no parent to apply to.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityEditorBinding(inflater.inflate(R.layout.activity_editor, null, false))
    }
}

/** View binding of layout_editor_toolbar. */
class LayoutEditorToolbarBinding(val root: View) {
    val btnBack: View = root.findViewById(R.id.btnBack)
    /**
     * The toolbar's undo uses the id btnToolbarUndo, separate from the activity's btnUndo.
     */
    val btnUndo: View = root.findViewById(R.id.btnToolbarUndo)
    val btnSave: View = root.findViewById(R.id.btnSave)
}
