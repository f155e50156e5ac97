package bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.IOException

/** Reads and writes the app's image files. */
class BitmapHandler(private val context: Context) {

    /** Width and height of the image file at [path], or null when it cannot be read. */
    fun getImageSize(path: String): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
    }

    fun decode(uri: Uri): Bitmap {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return bitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: throw IOException("Cannot read $uri")
    }

    fun decode(path: String): Bitmap = decode(Uri.fromFile(File(path)))

    /** A work file of the editors. */
    fun workFile(name: String): File = File(context.cacheDir, "edit").apply { mkdirs() }.resolve(name)

    fun write(bitmap: Bitmap, file: File): File {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Saves [bitmap] as a new picture of the app and returns its URI. */
    fun savePicture(bitmap: Bitmap): Uri {
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IxveLio").apply { mkdirs() }
        return Uri.fromFile(write(bitmap, File(dir, "IxveLio_${System.currentTimeMillis()}.png")))
    }

    /** The image edited when none is handed in. */
    fun defaultImageFile(): File = workFile("image.png")

    /** Width and height of the image at [uri], or null when it cannot be read. */
    fun imageSize(uri: Uri): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            return null
        }
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
    }
}
