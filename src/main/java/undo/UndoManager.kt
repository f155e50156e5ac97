package undo

import app.remove.lambda.MultiLambda
import ixvelio.app.remove.screen.photoeditor.EditorState

/**
 * The editor's history. Each stack holds its newest entry first; the first undo entry is the state
 * on screen unless a change not kept for undo has replaced it, and the last is the opening state.
 */
class UndoManager {
    val undoStack = ArrayDeque<EditorState>()
    val redoStack = ArrayDeque<EditorState>()
    private var current: EditorState? = null

    fun current(): EditorState? = current

    fun update(state: EditorState, isUndoView: Boolean) {
        if (isUndoView) {
            MultiLambda(13, this, state).invoke()
            // A new undoable change invalidates every redo entry.
            redoStack.clear()
        }
        // current also follows changes not kept for undo, so it can differ from the first undo
        // entry.
        current = state
    }

    fun undo(): Boolean {
        // At least one entry always stays, so the opening state is never undone away.
        if (undoStack.size < 2) return false
        redoStack.addFirst(undoStack.removeFirst())
        // The new first entry is the previous state, which is now on screen.
        current = undoStack.first()
        return true
    }

    fun redo(): Boolean {
        val state = redoStack.removeFirstOrNull() ?: return false
        MultiLambda(13, this, state).invoke()
        current = state
        return true
    }
}
