package editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

/** Files of the editor: tool results in the app's files, saved images in its pictures folder. */
class EditorFileManager(private val context: Context) {

    /** The image the editor opens when it is given none. */
    fun defaultImagePath(): String = File(context.filesDir, "temp_editor_image.png").path

    /** Writes a tool's result; its path, or null when it cannot be written. */
    fun saveBitmap(bitmap: Bitmap): String? = write(bitmap, context.filesDir, "temp_${System.nanoTime()}.png")

    /** Writes the edited image for the user. */
    fun saveImage(bitmap: Bitmap): String? =
        write(bitmap, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, "IxveLio_${System.currentTimeMillis()}.png")

    /**
     * Any exception while writing gives null instead of propagating.
     */
    private fun write(bitmap: Bitmap, dir: File, name: String): String? = runCatching {
        // Creates missing folders, and does not fail when they already exist.
        dir.mkdirs()
        val file = File(dir, name)
        // PNG is lossless, so the quality value is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }.getOrNull()
}
