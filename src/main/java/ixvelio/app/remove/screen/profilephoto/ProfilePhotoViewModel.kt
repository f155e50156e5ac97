package ixvelio.app.remove.screen.profilephoto

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bitmap.BitmapHandler
import event.UiEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import ixvelio.app.remove.screen.base.ErrorEvent
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.BackgroundRemover
import state.ErrorType

/** Where the cut-out sits in the frame: against its bottom or its top edge. */
enum class ImageAlignment { BOTTOM, TOP }

/** The picked image and its width divided by its height. */
data class ImageInfo(val uri: Uri, val ratio: Float?)

/** The chosen output: background colour, frame ratio and where the cut-out sits. */
data class ProfilePhotoSelection(val backgroundColor: String, val ratio: ProfilePhotoRatio, val alignment: ImageAlignment)

data class LoadingState(val isLoading: Boolean)

/** Loads the picked image again. */
object ReloadImageEvent : UiEvent

/** Closes the screen. */
object CloseEvent : UiEvent

/** Cuts the person out of the picked image and composes the profile photo from it. */
class ProfilePhotoViewModel(
    val bitmapHandler: BitmapHandler,
    private val remover: BackgroundRemover,
    private val application: Application,
) : ViewModel() {

    /**
     * Must be set before loadImage, or lateinit throws.
     */
    lateinit var originUri: Uri
    val _imageInfo = MutableStateFlow<ImageInfo?>(null)
    val imageInfo = _imageInfo.asStateFlow()

    /** The cut-out, once there is one. */
    val resultState = MutableStateFlow<Bitmap?>(null)

    /** The failure of the last load, which the screen offers to retry. */
    val processState = MutableStateFlow<ErrorEvent?>(null)
    val loadingState = MutableStateFlow(LoadingState(false))
    /**
     * Buffered, so events sent while nothing collects wait in the channel.
     */
    val uiEvent = Channel<UiEvent>(Channel.BUFFERED)

    fun loadImage() {
        viewModelScope.launch {
            loadingState.value = LoadingState(true)
            // Clears the last failure so a retry does not still show it.
            processState.value = null
            try {
                // A picked image that cannot be read closes the screen; retrying cannot help.
                val source = try {
                    withContext(Dispatchers.IO) { bitmapHandler.decode(originUri) }
                } catch (e: IOException) {
                    uiEvent.send(CloseEvent)
                    // return@launch still runs the outer finally, so loading ends.
                    return@launch
                }
                // Only IOExceptions become an API error, and any other exception from removal
                // passes through uncaught here.
                resultState.value = withContext(Dispatchers.Default) { remover.removeBackground(source) }
            } catch (e: IOException) {
                processState.value = ErrorEvent(ErrorType.API, e.message)
            } finally {
                loadingState.value = LoadingState(false)
            }
        }
    }

    fun save(selection: ProfilePhotoSelection) {
        // With no cut-out yet, nothing is saved.
        val photo = compose(selection) ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) { bitmapHandler.savePicture(photo) }
            // Back on viewModelScope's main dispatcher for the toast.
            Toast.makeText(application, R.string.remove_background_saved, Toast.LENGTH_SHORT).show()
        }
    }

    fun share(selection: ProfilePhotoSelection) {
        val photo = compose(selection) ?: return
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) { bitmapHandler.write(photo, bitmapHandler.workFile("profile_photo.png")) }
            val uri = FileProvider.getUriForFile(application, "${application.packageName}.fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK is needed because the chooser starts from the application context, not from
            // an activity.
            application.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The cut-out at its own width on the background colour, in a frame of the chosen ratio, against the chosen edge. */
    private fun compose(selection: ProfilePhotoSelection): Bitmap? {
        val cutout = resultState.value ?: return null
        // This is integer math and the ratio width must not be 0. For example, a 600-wide cut-out
        // at 4:5 gives 600 * 5 / 4 = 750.
        val height = cutout.width * selection.ratio.height / selection.ratio.width
        return Bitmap.createBitmap(cutout.width, height, Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            canvas.drawColor(Color.parseColor(selection.backgroundColor))
            // With BOTTOM, the cut-out's lower edge sits on the frame's lower edge. If the cut-out
            // is taller, top goes negative and its upper part is clipped. For example, a 750 frame
            // with an 800 cut-out gives top = -50.
            val top = if (selection.alignment == ImageAlignment.BOTTOM) height - cutout.height else 0
            canvas.drawBitmap(cutout, 0f, top.toFloat(), null)
        }
    }
}
