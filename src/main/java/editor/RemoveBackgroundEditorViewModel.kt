/*
 * Runs the remove-background editor: a state flow with the chosen brush and the saved image's URI,
 * the stroke undo/redo stacks, and a stack of remove hashes for crops. Crop results come through
 * the session's channel, and only collecting cropResult applies them. Saving takes two steps:
 * onSaveClick asks the screen for its result, and the screen passes the bitmap back to saveResult.
 * openCrop and openEditBackground render the strokes drawn so far into work files named by the
 * current image's remove hash, then emit a navigation event through the session.
 */
package editor

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bitmap.BitmapHandler
import event.UiEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.crop.CropImageFragmentArgs
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragmentArgs
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.EditedImage
import removebg.ImageSavedEvent
import removebg.NavigateEvent
import removebg.RemoveBackgroundSession

/**
 * selectedBrush starts as ERASE; editedUri stays null until saveResult sets it from the written
 * picture.
 */
data class EditorState(val selectedBrush: Brush = Brush.ERASE, val editedUri: Uri? = null)

/** The images the crops replaced, by their remove hash. */
class EditHistory(val undoHash: Stack<String> = Stack(), val redoHash: Stack<String> = Stack())

/**
 * undoStack and redoStack become the editor's stroke stacks when cropResult collects this result,
 * replacing the ones it had.
 */
data class CropResult(
    val removeHash: String,
    val originalUri: Uri,
    val editorRect: Rect?,
    val undoStack: Stack<BrushPath>,
    val redoStack: Stack<BrushPath>,
)

/** Asks the pad for its result to save it. */
object SaveResultCallback : UiEvent

/** The main editor: brush, brush history, crops, and saving. */
class RemoveBackgroundEditorViewModel(
    private val session: RemoveBackgroundSession,
    private val bitmapHandler: BitmapHandler,
) : ViewModel() {

    val state = MutableStateFlow(EditorState())
    /**
     * Buffered, so trySend in onSaveClick succeeds while there is room even if the screen is not
     * collecting; receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
    /**
     * Nullable because cropResult assigns the crop's stacks here; readers go through ?. or
     * orEmpty().
     */
    var undoStack: Stack<BrushPath>? = Stack()
    var redoStack: Stack<BrushPath>? = Stack()
    val history = EditHistory()
    /**
     * tryEmit never suspends, and the one extra slot keeps a signal for a collector that has not
     * yet taken the previous one.
     */
    val historyChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** A crop replaces the image; the image it replaced goes to the hash history. */
    val cropResult = session.cropResults.receiveAsFlow().onEach { result ->
        session.image.value?.let { history.undoHash.push(it.removeHash) }
        // A new crop starts a new branch, so hashes undone before it can no longer be redone.
        history.redoHash.clear()
        // The crop's own stroke stacks replace the current ones and are not merged with them.
        undoStack = result.undoStack
        redoStack = result.redoStack
        historyChanged.tryEmit(Unit)
    }

    fun selectBrush(position: Int) {
        // position indexes Brush.entries in declaration order; a position outside that range
        // throws IndexOutOfBoundsException.
        state.update { it.copy(selectedBrush = Brush.entries[position]) }
    }

    fun onSaveClick() {
        eventChannel.trySend(SaveResultCallback)
    }

    fun saveResult(result: Bitmap) {
        viewModelScope.launch {
            // The picture is written on the IO dispatcher. The state update and the session event
            // then run back in viewModelScope.
            val uri = withContext(Dispatchers.IO) { bitmapHandler.savePicture(result) }
            state.update { it.copy(editedUri = uri) }
            session.events.emit(ImageSavedEvent(uri))
        }
    }

    /** Drops the strokes and the crops: the first cut-out comes back. */
    fun resetEdits() {
        undoStack?.clear()
        redoStack?.clear()
        // The bottom of the hash stack is the image from before the first crop, so its work file
        // becomes the session image again. With no crops the stack is empty and the image is left
        // as it is.
        history.undoHash.firstOrNull()?.let { hash ->
            session.image.value = EditedImage(hash, Uri.fromFile(bitmapHandler.workFile("$hash.png")), null, false)
        }
        // Cleared only after the first hash has been read; clearing first would lose the image to
        // restore.
        history.undoHash.clear()
        history.redoHash.clear()
        historyChanged.tryEmit(Unit)
    }

    /** Crops the source and the mask with the strokes drawn so far. */
    fun openCrop() {
        val image = session.image.value ?: return
        // The strokes are copied before launching, so strokes drawn while the mask renders do not
        // change this crop.
        val paths = undoStack.orEmpty().toList()
        viewModelScope.launch {
            val mask = withContext(Dispatchers.IO) {
                // The stored mask with the strokes applied is written to its own _crop_mask file.
                val mask = CutoutRenderer.mask(bitmapHandler.decode(maskFile(image).path), paths)
                bitmapHandler.write(mask, bitmapHandler.workFile("${image.removeHash}_crop_mask.png"))
            }
            // The crop screen gets file paths rather than bitmaps: the source work file and the
            // rendered mask.
            val args = CropImageFragmentArgs(bitmapHandler.workFile("${image.removeHash}.png").path, mask.path)
            session.events.emit(NavigateEvent(R.id.cropImageFragment, args.toBundle()))
        }
    }

    fun openEditBackground() {
        val image = session.image.value ?: return
        val paths = undoStack.orEmpty().toList()
        viewModelScope.launch {
            val cutout = withContext(Dispatchers.IO) {
                val original = bitmapHandler.decode(bitmapHandler.workFile("${image.removeHash}.png").path)
                // The source is cut out with its stored mask plus the drawn strokes, and the
                // result is saved as the _cutout file for the background screen.
                val cutout = CutoutRenderer.render(original, bitmapHandler.decode(maskFile(image).path), paths)
                bitmapHandler.write(cutout, bitmapHandler.workFile("${image.removeHash}_cutout.png"))
            }
            session.events.emit(NavigateEvent(R.id.editBackgroundFragment, EditBackgroundFragmentArgs(cutout.path).toBundle()))
        }
    }

    /**
     * Each image's stored mask is the work file named by its remove hash with a _mask suffix.
     */
    private fun maskFile(image: EditedImage): File = bitmapHandler.workFile("${image.removeHash}_mask.png")
}
