package undo

import ixvelio.app.remove.screen.photoeditor.EditorState

/**
 * The editor's history. The last undo entry is the state on screen unless a change not kept for
 * undo has replaced it; undoing moves entries to the redo stack.
 */
class UndoManager {
    val undoStack = ArrayDeque<EditorState>()
    val redoStack = ArrayDeque<EditorState>()
    private var current: EditorState? = null

    fun current(): EditorState? = current

    fun update(state: EditorState, isUndoView: Boolean) {
        if (isUndoView) {
            undoStack.addLast(state)
            redoStack.clear()
        }
        current = state
    }

    fun undo(): Boolean {
        if (undoStack.size < 2) return false
        redoStack.addLast(undoStack.removeLast())
        current = undoStack.last()
        return true
    }

    fun redo(): Boolean {
        val state = redoStack.removeLastOrNull() ?: return false
        undoStack.addLast(state)
        current = state
        return true
    }
}
