/*
 * Decodes the picked image, cuts its subject out, saves the source and the cut-out as PNG work
 * files named by a hash, and publishes the result into the shared session. Progress goes to
 * loading and the outcome to state, and after a failure retry can run the whole pass again.
 */
package removebg

import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bitmap.BitmapHandler
import ixvelio.app.remove.screen.base.NoError
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.ErrorType
import ui.ErrorState
import ui.FailedState

/** The remove-background tool: cuts the picked image out and holds the image being edited. */
class RemoveBackgroundViewModel(
    private val session: RemoveBackgroundSession,
    private val bitmapHandler: BitmapHandler,
    private val remover: BackgroundRemover,
) : ViewModel() {

    val state = MutableStateFlow<ErrorState>(NoError)
    val loading = MutableStateFlow(false)
    val events = session.events
    val image = session.image.asStateFlow()
    private var sourceUri: Uri? = null

    /**
     * Clears any image left by an earlier use of the session, so the screens that share it start
     * empty.
     */
    init {
        session.image.value = null
    }

    /** Starts the cut-out of [uri] once; later calls keep the image already being edited. */
    fun open(uri: Uri) {
        if (sourceUri != null) return
        sourceUri = uri
        retry()
    }

    fun retry() {
        // Does nothing until open has set a source.
        val uri = sourceUri ?: return
        viewModelScope.launch {
            loading.value = true
            val failure = try {
                val source = withContext(Dispatchers.IO) { bitmapHandler.decode(uri) }
                val cutout = remover.removeBackground(source)
                val hash = withContext(Dispatchers.IO) {
                    val digest = MessageDigest.getInstance("SHA-1")
                    val pixels = IntArray(cutout.width * cutout.height)
                    cutout.getPixels(pixels, 0, cutout.width, 0, 0, cutout.width, cutout.height)
                    // Only each pixel's alpha byte feeds the digest, so the name depends on the
                    // mask alone; for the pixel 0x80FF0000 the byte is 0x80.
                    pixels.forEach { digest.update((it ushr 24).toByte()) }
                    // Keeps the first 16 of SHA-1's 40 hex digits, which is its first 8 bytes.
                    val hash = digest.digest().joinToString("") { "%02x".format(it) }.take(16)
                    bitmapHandler.write(source, bitmapHandler.workFile("$hash.png"))
                    bitmapHandler.write(cutout, bitmapHandler.workFile("${hash}_mask.png"))
                    hash
                }
                // Publishes the saved source work file rather than the picked uri, with no crop
                // rect.
                setEditedImage(hash, Uri.fromFile(bitmapHandler.workFile("$hash.png")), null, false)
                null
            } catch (e: IOException) {
                FailedState(ErrorType.NETWORK, e.message)
            } catch (e: RuntimeException) {
                FailedState(ErrorType.API, e.message)
            }
            // A failure keeps the pad blocked until a retry, whichever of the two flows the screen sees last.
            loading.value = failure != null
            state.value = failure ?: NoError
        }
    }

    fun setEditedImage(removeHash: String, originalUri: Uri, editorRect: Rect?, fromMagic: Boolean) {
        session.image.value = EditedImage(removeHash, originalUri, editorRect, fromMagic)
    }
}
