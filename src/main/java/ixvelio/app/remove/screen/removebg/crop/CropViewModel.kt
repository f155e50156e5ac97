/*
 * Defines the crop screen's modes, its navigation arguments and the view model that performs the
 * crop. CropState covers the no-number ratios in CropRatio and fixed CropSizeChange ratios.
 * CropViewModel reads bitmapPath, maskPath and cropRect, cuts the image and its mask with the same
 * rectangle off the main thread, and writes both to work files. It then sends a CropResult through
 * the session and emits a navigate-up event. Failures surface through errorState, and isLoading
 * brackets the whole save.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import bitmap.BitmapHandler
import editor.CropResult
import ixvelio.app.remove.screen.base.ErrorEvent
import ixvelio.app.remove.screen.base.ErrorState
import java.io.IOException
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.NavigateUpEvent
import removebg.RemoveBackgroundSession
import state.ErrorType

/** A crop mode of the crop screen. */
sealed interface CropState

sealed class CropRatio : CropState {
    /** The crop rectangle the ratio asks for, when it names one. */
    open val rect: Rect? get() = null

    object Free : CropRatio()
    /** Locked to the image's own proportions. */
    object Original : CropRatio()
}

/** A fixed ratio of [width] to [height]. */
data class CropSizeChange(val width: Int, val height: Int) : CropState, suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    private var viewModel: CropViewModel? = null
    private var rect: Rect? = null

    /** A size change that sets [rect] as the view model's crop when it runs. */
    constructor(rect: Rect?, viewModel: CropViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(rect?.width() ?: 0, rect?.height() ?: 0) {
        this.viewModel = viewModel
        this.rect = rect
    }

    /**
     * Running the change copies the stored rect into the view model's cropRect, which save reads;
     * a change built with the primary constructor has no view model and does nothing.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel?.cropRect = rect
    }
}

/**
 * toBundle and fromBundle must use the same keys; fromBundle throws IllegalArgumentException
 * naming whichever key is missing.
 */
data class CropImageFragmentArgs(val bitmapPath: String, val maskPath: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("bitmapPath" to bitmapPath, "maskPath" to maskPath)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CropImageFragmentArgs(
            requireNotNull(bundle.getString("bitmapPath")) { "Required argument \"bitmapPath\" is missing" },
            requireNotNull(bundle.getString("maskPath")) { "Required argument \"maskPath\" is missing" },
        )
    }
}

class RemoveBgViewModel : ViewModel()

/** Crops the image and its mask, and hands the result back to the main editor. */
class CropViewModel(
    private val session: RemoveBackgroundSession,
    val bitmapHandler: BitmapHandler,
) : ViewModel() {

    /**
     * Both paths must be set before save; if either is null, save returns without launching
     * anything.
     */
    var bitmapPath: String? = null
    var maskPath: String? = null
    val imageUri = MutableStateFlow<Uri?>(null)
    /**
     * One extra buffer slot lets an error wait for a slow collector without emit suspending.
     */
    val errorState = MutableSharedFlow<ErrorState>(extraBufferCapacity = 1)
    /**
     * True only while a save runs; it is reset in finally, so it clears after success and after
     * failure.
     */
    val isLoading = MutableStateFlow(false)

    /** The chosen part of the image in image pixels; null keeps the whole image. */
    var cropRect: Rect? = null

    fun save() {
        val path = bitmapPath ?: return
        val mask = maskPath ?: return
        viewModelScope.launch {
            isLoading.value = true
            try {
                val result = withContext(Dispatchers.IO) {
                    val source = bitmapHandler.decode(path)
                    // Copying cropRect, or the full image when it is null, keeps intersect, which
                    // changes its receiver, from altering cropRect. Example: cropRect (-10, 0, 50,
                    // 40) on a 100×100 image clips to (0, 0, 50, 40).
                    val rect = Rect(cropRect ?: Rect(0, 0, source.width, source.height))
                    // intersect returns false when there is no overlap; that case and a zero-area
                    // result both become an IOException, reported through errorState like a write
                    // failure.
                    if (!rect.intersect(0, 0, source.width, source.height) || rect.isEmpty) throw IOException("Nothing to crop")
                    // The name is eight hex digits of the hash of the path plus the rectangle, so
                    // saving the same crop of the same file again reuses the same file names.
                    val hash = "%08x".format((path + rect.flattenToString()).hashCode())
                    val file = bitmapHandler.workFile("$hash.png")
                    bitmapHandler.write(crop(source, rect), file)
                    // The mask is cut with the same rectangle, so it lines up pixel for pixel with
                    // the cropped image.
                    bitmapHandler.write(crop(bitmapHandler.decode(mask), rect), bitmapHandler.workFile("${hash}_mask.png"))
                    // The two empty stacks give the cropped image no brush history.
                    CropResult(hash, Uri.fromFile(file), rect, Stack(), Stack())
                }
                // The result is sent before the navigate-up event is emitted.
                session.cropResults.send(result)
                session.events.emit(NavigateUpEvent)
            } catch (e: IOException) {
                errorState.emit(ErrorEvent(ErrorType.API, e.message))
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * The event is ignored; retry runs save again with the current paths and cropRect.
     */
    fun retry(event: ErrorEvent) = save()

    /**
     * rect must lie inside bitmap and be non-empty; save ensures this for the image before
     * calling.
     */
    private fun crop(bitmap: Bitmap, rect: Rect) = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
}
