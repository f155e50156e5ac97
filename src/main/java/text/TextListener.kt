/*
 * Gives implementers one way to reach the editor's view model.
 */
package text

import editor.EditorViewModel

interface TextListener {
    fun getEditorViewModel(): EditorViewModel
}
