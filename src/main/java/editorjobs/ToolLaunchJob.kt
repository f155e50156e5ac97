package editorjobs

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs when the stickers tool opens: the canvas starts without a selected sticker. */
class ToolLaunchJob(private val activity: EditorActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation goes unused. Clearing focus on the graphic view drops any selected sticker.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getSnapPhotoEditorView().graphicView.clearFocus()
    }
}
