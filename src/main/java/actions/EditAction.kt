package actions

/** An editor state as the undo history holds it. */
typealias EditAction = ixvelio.app.remove.screen.photoeditor.EditorState
