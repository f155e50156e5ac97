package editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import api.ApiCall
import com.facebook.internal.y_2
import app.premium.PremiumViewModel
import bitmap.BitmapHandler
import com.google.gson.Gson
import datastore.DataStoreProvider
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import undo.UndoManager

/** The photo editor's state: history, the open tool, the image on screen, saves and limits. */
class EditorViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiCall,
    val fileManager: EditorFileManager,
) : PremiumViewModel(bitmapHandler, subscriptionRepository, context, call) {
    val history = UndoManager()
    /**
     * The states the user has written out. saveImage adds the current one, and being a set, each
     * state is held at most once.
     */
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

    /**
     * With no tool open this falls back to FILTER, so applyTool then records FILTER as the new
     * state's tool.
     */
    fun currentTool(): EditorTool = tool.value ?: EditorTool.FILTER

    fun currentImageUri(): Uri? = history.current()?.imageUri

    fun selectTool(tool: EditorTool?) {
        showSlider.value = false
        this.tool.value = tool
    }

    /**
     * Every history change goes through publish, so the bitmap and the revision keep up with it.
     */
    fun updateState(state: EditorState, isUndoView: Boolean) {
        history.update(state, isUndoView)
        publish()
    }

    fun updateCropState(state: EditorState, isUndoView: Boolean) = updateState(state, isUndoView)

    fun hasHistory(states: List<EditorState>): Boolean = states.isNotEmpty()

    fun undo() {
        // Publishes only when history moved. Undo at the oldest state leaves the flow untouched.
        if (history.undo()) publish()
    }

    fun redo() {
        if (history.redo()) publish()
    }

    /** Keeps a tool's result as a new state (when there is one) and closes the tool. */
    fun applyTool(uri: Uri?) {
        // A null uri adds no state, but the tool still closes.
        if (uri != null) updateState(EditorState(tool = currentTool(), imageUri = uri), isUndoView = true)
        selectTool(null)
    }

    /** Writes the image on screen for the user, counts the save for today and marks the state saved. */
    fun saveImage() {
        val bitmap = currentBitmap ?: return
        // When the file manager gives null, nothing is counted, marked or announced.
        fileManager.saveImage(bitmap) ?: return
        viewModelScope.launch {
            DataStoreProvider.getDataStore(context).edit { preferences ->
                val key = stringPreferencesKey(y_2.k.name)
                val today = LocalDate.now().toEpochDay()
                // A counter from another day is dropped, so the editor count restarts daily. For
                // example, stored date 19000 and today 19001 gives editor 1.
                val counter = preferences[key]?.let { Gson().fromJson(it, SaveCounter::class.java) }?.takeIf { it.date == today }
                    ?: SaveCounter(today, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                preferences[key] = Gson().toJson(counter.copy(editor = counter.editor + 1))
            }
        }
        history.current()?.let { savedStates.add(it) }
        // publish bumps the revision, so observers see the saved mark even though the state itself
        // did not change.
        publish()
        // tryEmit never suspends. With no collector or a full buffer, the signal is lost.
        saved.tryEmit(Unit)
    }

    private fun publish() {
        val state = history.current() ?: return
        // Decodes only when the uri changed. A new revision of the same image keeps the bitmap.
        if (state.imageUri != bitmapUri) {
            bitmapUri = state.imageUri
            // A failed or missing stream leaves currentBitmap null, and saveImage then does
            // nothing.
            currentBitmap = state.imageUri?.let { uri ->
                runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            }
        }
        // The revision starts at 1 and grows by one per publish, so even an equal state emits a
        // new pair.
        editorStateFlow.value = state to (editorStateFlow.value?.second ?: 0) + 1
    }
}
