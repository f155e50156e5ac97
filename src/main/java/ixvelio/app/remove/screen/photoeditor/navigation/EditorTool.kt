/*
 * Lists the editor's tools with their title strings. Also defines a listener whose onToolSelected,
 * by default, passes the tool to the editor view model's selectTool.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import androidx.annotation.StringRes
import editor.EditorViewModel
import ixvelio.app.remove.R

enum class EditorTool(@StringRes val titleRes: Int) {
    FILTER(R.string.editor_tool_title_filter),
    CROP(R.string.editor_tool_title_crop),
    ADJUST(R.string.editor_tool_title_adjust),
    STICKERS(R.string.editor_tool_title_stickers),
    TEXT(R.string.editor_tool_title_text),
}

interface EditorNavigationListener {
    fun getEditorViewModel(): EditorViewModel

    /**
     * An implementer only has to supply getEditorViewModel; overriding this method skips
     * selectTool.
     */
    fun onToolSelected(tool: EditorTool) = getEditorViewModel().selectTool(tool)
}
