package bitmap

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** Holds the image the user works on and reads and writes the app's image files (services.CoreService is the app's one). */
interface BitmapHandler {
    /** Decodes the image at uri and keeps it as the current bitmap; null when it cannot be read. */
    fun load(uri: Uri): Bitmap?

    /** Width and height of the image file at [path], or null when it cannot be read. */
    fun getImageSize(path: String): Pair<Int, Int>?

    fun decode(uri: Uri): Bitmap

    /**
     * Both decode overloads are non-null, unlike load, so an unreadable source cannot be answered
     * with null here.
     */
    fun decode(path: String): Bitmap

    /** A work file of the editors. */
    fun workFile(name: String): File

    /**
     * Writes the bitmap into file and returns a File for the written image.
     */
    fun write(bitmap: Bitmap, file: File): File

    /** Saves [bitmap] as a new picture of the app and returns its URI. */
    fun savePicture(bitmap: Bitmap): Uri

    /** The image edited when none is handed in. */
    fun defaultImageFile(): File

    /** Width and height of the image at [uri], or null when it cannot be read. */
    fun imageSize(uri: Uri): Pair<Int, Int>?
}
