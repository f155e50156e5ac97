package toolrules

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * Delegates to tools.isGraphicTool, so only STICKERS and TEXT qualify.
 */
object ToolRules {
    /** Stickers and text are laid on a canvas of the image's ratio. */
    fun keepsCanvasRatio(tool: EditorTool) = tools.isGraphicTool(tool)
}
