/*
 * Decodes images from content URIs and files with BitmapFactory and writes them as PNG. Work files
 * go in the cache's edit folder and saved pictures in the app's external pictures folder, while
 * load also keeps its last result in currentBitmap for later readers.
 */
package services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.IOException

/** The app's bitmap handler: keeps the image the user picked for a tool and reads and writes image files. */
class CoreService(private val context: Context) : app.picker.albums.BitmapHandler, rp.BitmapHandler {
    var currentBitmap: Bitmap? = null
        private set

    override fun load(uri: Uri): Bitmap? {
        // Replaces currentBitmap even when the resolver gives no stream or the data cannot be
        // decoded, which leaves it null.
        currentBitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return currentBitmap
    }

    override fun getImageSize(path: String): Pair<Int, Int>? = imageSize(Uri.fromFile(File(path)))

    override fun decode(uri: Uri): Bitmap {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        // Copies into a mutable ARGB_8888 bitmap so callers get one editable format; when no image
        // comes back, this throws an IOException.
        return bitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: throw IOException("Cannot read $uri")
    }

    override fun decode(path: String): Bitmap = decode(Uri.fromFile(File(path)))

    /**
     * A name such as abc.png resolves to cacheDir/edit/abc.png, and the folder is created on
     * demand.
     */
    override fun workFile(name: String): File = File(context.cacheDir, "edit").apply { mkdirs() }.resolve(name)

    override fun write(bitmap: Bitmap, file: File): File {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    override fun savePicture(bitmap: Bitmap): Uri {
        // Saves into an IxveLio folder, created on demand, under the app's own external pictures
        // directory.
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IxveLio").apply { mkdirs() }
        return Uri.fromFile(write(bitmap, File(dir, "IxveLio_${System.currentTimeMillis()}.png")))
    }

    override fun defaultImageFile(): File = workFile("image.png")

    override fun imageSize(uri: Uri): Pair<Int, Int>? {
        // Decodes the bounds only, so no pixels are allocated.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            return null
        }
        // Returns null unless both reported sizes are positive.
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
    }
}
