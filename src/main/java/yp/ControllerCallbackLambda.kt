package yp

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

/**
 * Callbacks of an editor menu's items; kind says which menu: 5 a tool chosen, 7 a sticker placed,
 * 9 a text style chosen (none adds a text, a style restyles the last text placed).
 */
class ControllerCallbackLambda(@JvmField val owner: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (kind == 5) {
            (owner as EditorMainBottomNavigationView).listener?.onToolSelected(item as EditorTool)
            // Tool menus return here, because the lookup below needs a page View as owner.
            return
        }
        val page = owner as android.view.View
        // The lookup starts from the root view, so the page must be attached to the editor
        // screen's hierarchy.
        val graphics = page.rootView.findViewById<SnapPhotoEditorView>(R.id.snapPhotoEditorView).graphicView
        when {
            kind == 7 -> graphics.addSticker(item as Int)
            item == null -> graphics.addText(page.context.getString(R.string.editor_tool_text_default))
            else -> graphics.lastText()?.let { text ->
                val style = item as TextStyleBuilder
                // A null size or colour leaves that attribute as it is; with no last text, nothing
                // is restyled.
                style.size?.let { text.textSize = it }
                style.color?.let { text.setTextColor(it) }
            }
        }
    }
}
