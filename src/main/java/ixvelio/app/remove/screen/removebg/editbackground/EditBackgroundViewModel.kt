/*
 * Holds the edit-background screen's state as EditState values, each a subject bitmap plus a
 * background layer. Every pushed state stays in undoList, whose last entry is the current state.
 * Background, blur and subject changes all go through push, which drops a state equal to the
 * current one and clears redo. applyEditState decodes a background image off the main thread into
 * onBackgroundData for display. saveImage draws the background and the subject into one bitmap at
 * the subject's size and emits an ImageSavedEvent.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import bitmap.BitmapHandler
import com.facebook.internal.y_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.ImageSavedEvent
import removebg.RemoveBackgroundSession

/** One background option: a [color], or an image at [uri]. */
data class BackgroundEntity(val color: Int? = null, val uri: Uri? = null)

data class Backgrounds(val colors: List<BackgroundEntity>, val images: List<BackgroundEntity>)

/** The cut-out subject shown over the background. */
data class ObjectLayer(val id: String, val bitmap: Bitmap, val selected: Boolean = false)

/** The background: the first entity's colour or image ([bitmap], once loaded), blurred by [blur]. */
data class BackgroundLayer(val entities: List<BackgroundEntity>, val blur: Float = 0f, val bitmap: Bitmap? = null) {
    /**
     * Image backgrounds are stretched to width × height without keeping their aspect ratio; with
     * no bitmap the first entity's colour fills the canvas, and with no entities nothing is drawn.
     */
    fun draw(canvas: Canvas, width: Int, height: Int) {
        if (bitmap != null) {
            // Scaling down by 1 + blur and back up smooths the image by about blur pixels.
            val factor = 1 + blur
            val small = Bitmap.createScaledBitmap(
                bitmap, maxOf(1, (bitmap.width / factor).toInt()), maxOf(1, (bitmap.height / factor).toInt()), true,
            )
            canvas.drawBitmap(small, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        } else {
            entities.firstOrNull()?.color?.let { canvas.drawColor(it) }
        }
    }
}

data class EditState(val objectLayer: ObjectLayer, val backgroundLayer: BackgroundLayer)

/**
 * fromBundle throws IllegalArgumentException when editFilePath is missing.
 */
data class EditBackgroundFragmentArgs(val editFilePath: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("editFilePath" to editFilePath)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = EditBackgroundFragmentArgs(
            requireNotNull(bundle.getString("editFilePath")) { "Required argument \"editFilePath\" is missing" },
        )
    }
}

class ReportInitializer

class PickerFactory(fragment: Fragment)

/** Puts the cut-out on a new background; each background change is one undo step. */
class EditBackgroundViewModel(
    private val session: RemoveBackgroundSession,
    private val bitmapHandler: BitmapHandler,
    private val context: Context,
) : ViewModel() {

    /**
     * Starts with one entity per entry of COLORS and no images; setBackgroundBitmap appends picked
     * images.
     */
    val collectBackgrounds = MutableStateFlow(Backgrounds(COLORS.map { BackgroundEntity(color = it) }, emptyList()))
    val editState = MutableStateFlow<EditState?>(null)
    /**
     * The displayed background, with its image decoded; saveImage prefers it over the state's own
     * layer.
     */
    val onBackgroundData = MutableStateFlow<BackgroundLayer?>(null)
    /**
     * The first entry is the loaded image's state, which undo never removes.
     */
    val undoList = ArrayList<EditState>()
    val redoList = ArrayList<EditState>()
    /**
     * Starts as the negation of y_2.u for BANNER_CLOSED with a default of false;
     * closeBannerSuggestion sets it to false.
     */
    val bannerVisible = MutableStateFlow(!y_2.u(context, BANNER_CLOSED, false))

    init {
        viewModelScope.launch { editBackgroundInitCoroutine(this@EditBackgroundViewModel) }
    }

    fun loadImage(path: String) {
        // Only the first load creates a state; once a state exists, the call is ignored.
        if (editState.value != null) return
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) { bitmapHandler.decode(path) }
            // The first background has no entities, so it draws nothing until one is chosen.
            push(EditState(ObjectLayer(OBJECT_LAYER, bitmap), BackgroundLayer(emptyList())))
        }
    }

    /** Loads the image of the state's background, if it has one, for the view. */
    suspend fun applyEditState(state: EditState) {
        val layer = state.backgroundLayer
        val uri = layer.entities.firstOrNull()?.uri
        // Colour backgrounds pass through unchanged; only an image background is decoded.
        onBackgroundData.value = if (uri == null) layer else layer.copy(bitmap = withContext(Dispatchers.IO) { bitmapHandler.decode(uri) })
    }

    /**
     * Clearing bitmap drops any image decoded for an earlier background.
     */
    fun setBackgroundColor(items: List<BackgroundEntity>) = changeBackground { it.copy(entities = items, bitmap = null) }

    fun setBackgroundBitmap(uri: Uri, fromMagic: Boolean) {
        val item = BackgroundEntity(uri = uri)
        // Entities compare by colour and uri, so picking the same uri twice adds it only once.
        collectBackgrounds.update { if (item in it.images) it else it.copy(images = it.images + item) }
        setBackgroundColor(listOf(item))
    }

    /** A picked image replaces the subject layer. */
    fun updateObjectImageFile(data: Intent?) {
        val uri = data?.data ?: return
        viewModelScope.launch {
            val bitmap = withContext(Dispatchers.IO) { bitmapHandler.decode(uri) }
            editState.value?.let { push(it.copy(objectLayer = it.objectLayer.copy(bitmap = bitmap))) }
        }
    }

    /**
     * Saving the same blur twice adds only one undo step, because push drops an equal state.
     */
    fun saveSlider(blur: Float) = changeBackground { it.copy(blur = blur) }

    fun undo() {
        // Fewer than two entries means only the first state is left, so there is nothing to undo.
        if (undoList.size < 2) return
        redoList.add(undoList.removeAt(undoList.lastIndex))
        editState.value = undoList.last()
    }

    fun redo() {
        val state = redoList.removeLastOrNull() ?: return
        undoList.add(state)
        editState.value = state
    }

    fun setLayerSelect(layerId: String) {
        // Selection bypasses push, so it is not an undo step, and the next undo or redo replaces
        // it with the stored state's selection.
        editState.update { it?.copy(objectLayer = it.objectLayer.copy(selected = it.objectLayer.id == layerId)) }
    }

    fun closeBannerSuggestion() {
        y_2.V(context, BANNER_CLOSED, true)
        bannerVisible.value = false
    }

    /** A background choice confirmed in a dialog: the image is saved with it. */
    fun onBackgroundActionConfirmed() = saveImage()

    /** Saves the subject over its background, at the subject's size. */
    fun saveImage() {
        val state = editState.value ?: return
        val background = onBackgroundData.value ?: state.backgroundLayer
        viewModelScope.launch {
            val uri = withContext(Dispatchers.IO) {
                val subject = state.objectLayer.bitmap
                // The subject is drawn unscaled at the origin over a background stretched to its
                // size; a 1080×1350 subject gives a 1080×1350 picture whatever the size of the
                // background image.
                val result = Bitmap.createBitmap(subject.width, subject.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                background.draw(canvas, result.width, result.height)
                canvas.drawBitmap(subject, 0f, 0f, null)
                bitmapHandler.savePicture(result)
            }
            session.events.emit(ImageSavedEvent(uri))
        }
    }

    private fun changeBackground(change: (BackgroundLayer) -> BackgroundLayer) {
        val state = editState.value ?: return
        push(state.copy(backgroundLayer = change(state.backgroundLayer)))
    }

    private fun push(state: EditState) {
        if (state == editState.value) return
        undoList.add(state)
        // Any new state ends the redo branch.
        redoList.clear()
        editState.value = state
    }

    companion object {
        const val OBJECT_LAYER = "object"
        private const val BANNER_CLOSED = "MAGIC_CUT_BANNER_CLOSED"
        val COLORS = listOf(Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)
    }
}
