package editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import undo.UndoManager

/** The photo editor's state: history, the open tool, the image on screen, saves and limits. */
class EditorViewModel(private val context: Context, val fileManager: EditorFileManager) : ViewModel() {
    val history = UndoManager()
    val savedStates = mutableSetOf<EditorState>()
    lateinit var originImageUri: Uri
    var currentBitmap: Bitmap? = null
        private set
    private var bitmapUri: Uri? = null

    /** The open tool; null while none is. */
    val tool = MutableStateFlow<EditorTool?>(null)
    val showOriginal = MutableStateFlow(false)
    val showSlider = MutableStateFlow(false)

    /** The state on screen with a revision that grows with every change of history or saves. */
    val editorStateFlow = MutableStateFlow<Pair<EditorState, Int>?>(null)

    /** Tells of each image written for the user. */
    val saved = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The crop steps chosen since the crop tool opened, applied in order. */
    val cropSteps = mutableListOf<CropOption>()

    fun currentTool(): EditorTool = tool.value ?: EditorTool.FILTER

    fun currentImageUri(): Uri? = history.current()?.imageUri

    fun selectTool(tool: EditorTool?) {
        showSlider.value = false
        this.tool.value = tool
    }

    fun updateState(state: EditorState, isUndoView: Boolean) {
        history.update(state, isUndoView)
        publish()
    }

    fun updateCropState(state: EditorState, isUndoView: Boolean) = updateState(state, isUndoView)

    fun hasHistory(states: List<EditorState>): Boolean = states.isNotEmpty()

    fun undo() {
        if (history.undo()) publish()
    }

    fun redo() {
        if (history.redo()) publish()
    }

    /** Keeps a tool's result as a new state (when there is one) and closes the tool. */
    fun applyTool(uri: Uri?) {
        if (uri != null) updateState(EditorState(tool = currentTool(), imageUri = uri), isUndoView = true)
        selectTool(null)
    }

    /** Writes the image on screen for the user, counts the save and marks the state saved. */
    fun saveImage() {
        val bitmap = currentBitmap ?: return
        fileManager.saveImage(bitmap) ?: return
        val key = counterKey(LIMIT_KEY)
        counters().edit().putInt(key, counters().getInt(key, 0) + 1).apply()
        history.current()?.let { savedStates.add(it) }
        publish()
        saved.tryEmit(Unit)
    }

    /** A non-premium user reaches the limit once today's saves for [key] reach the daily limit. */
    fun isLimitReached(key: String): Boolean =
        !y_2.K() && counters().getInt(counterKey(key), 0) >= DAILY_LIMIT

    private fun counters() = context.getSharedPreferences("save_counter", Context.MODE_PRIVATE)

    private fun counterKey(key: String) = "$key:${LocalDate.now()}"

    private fun publish() {
        val state = history.current() ?: return
        if (state.imageUri != bitmapUri) {
            bitmapUri = state.imageUri
            currentBitmap = state.imageUri?.let { uri ->
                runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            }
        }
        editorStateFlow.value = state to (editorStateFlow.value?.second ?: 0) + 1
    }

    companion object {
        const val LIMIT_KEY = "editor"
        const val DAILY_LIMIT = 3
    }
}
