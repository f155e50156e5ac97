package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import editor.EditorChange
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** One state of the editor's history: the image with the filter shown over it. */
data class EditorState(val tool: EditorTool, val imageUri: Uri?, val change: EditorChange = EditorChange())
