package graphic

import editor.EditorViewModel

/** The host of the graphic (sticker and text) layer. */
interface GraphicListener {
    /**
     * Lets the graphic layer reach the host's EditorViewModel and its history.
     */
    fun getEditorViewModel(): EditorViewModel
}
