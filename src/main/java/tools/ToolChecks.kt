package tools

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * A null tool is never crop, and never graphic either.
 */
fun isCropTool(tool: EditorTool?): Boolean = tool == EditorTool.CROP

/** Stickers and text are placed on the graphic layer. */
fun isGraphicTool(tool: EditorTool?): Boolean = tool == EditorTool.STICKERS || tool == EditorTool.TEXT
