/*
 * Finds the super-erase editor's views by id once, when the binding is built from the inflated
 * root view.
 */
package hp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.editor.RemoveButton
import ixvelio.app.remove.screen.editor.RemoveObjectPadView
import ixvelio.app.remove.screen.editor.RemoveToolsView

/** View binding of fragment_super_erase_editor. */
class FragmentSuperEraseEditorBinding(val root: View) {
    val btnRedo: View = root.findViewById(R.id.btnRedo)
    val btnUndo: View = root.findViewById(R.id.btnUndo)
    /**
     * A typed property casts its lookup, so a view of another class under this id throws
     * ClassCastException when the binding is built.
     */
    val tvSave: SaveButton = root.findViewById(R.id.tvSave)
    val imgBack: View = root.findViewById(R.id.imgBack)
    /**
     * A missing id throws as well, because these properties cannot hold null.
     */
    val bottomToolsView: RemoveToolsView = root.findViewById(R.id.bottomToolsView)
    val superEraseSwitchView: SuperEraseSwitchView = root.findViewById(R.id.superEraseSwitchView)
    val vRemove: RemoveButton = root.findViewById(R.id.vRemove)
    val vSnapPad: RemoveObjectPadView = root.findViewById(R.id.vSnapPad)

    companion object {
        // With attach true, the returned root is parent rather than the inflated layout, and
        // lookups then search all of parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSuperEraseEditorBinding(inflater.inflate(R.layout.fragment_super_erase_editor, parent, attach))
    }
}
