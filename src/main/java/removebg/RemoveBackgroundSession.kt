package removebg

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import editor.CropResult
import event.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Cuts the subject out of an image: the result keeps the subject and makes the background transparent. */
fun interface BackgroundRemover {
    suspend fun removeBackground(image: Bitmap): Bitmap
}

/**
 * The image being edited: [removeHash] names its work files (the source and the cut-out, whose alpha
 * is the mask); [editorRect] is the part of the previous image it was cropped from.
 */
data class EditedImage(val removeHash: String, val originalUri: Uri, val editorRect: Rect?, val fromMagic: Boolean)

/** State that the remove-background screens share while the tool is open. */
class RemoveBackgroundSession {
    /**
     * This stays null until an image is set; each new RemoveBackgroundViewModel resets it to null.
     */
    val image = MutableStateFlow<EditedImage?>(null)
    /**
     * The channel is conflated: only the newest unreceived crop result is kept, and older unread
     * ones are dropped.
     */
    val cropResults = Channel<CropResult>(Channel.CONFLATED)
    /**
     * An event emitted with no subscriber is lost; with subscribers, up to 8 events buffer before
     * emit suspends.
     */
    val events = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)
}

object RetryCallback : UiEvent

/** Go to the destination [destinationId] of the tool's graph with [args]. */
data class NavigateEvent(val destinationId: Int, val args: Bundle) : UiEvent

/** Go back to the previous screen of the tool. */
object NavigateUpEvent : UiEvent

/** The edited image was saved at [uri]. */
data class ImageSavedEvent(val uri: Uri) : UiEvent
