package bitmap

import android.graphics.Bitmap
import android.net.Uri

/** Holds the image the user works on (services.CoreService is the app's one). */
interface BitmapHandler {
    /** Decodes the image at uri and keeps it as the current bitmap; null when it cannot be read. */
    fun load(uri: Uri): Bitmap?
}
