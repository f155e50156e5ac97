package services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** The app's bitmap handler: keeps the image the user picked for a tool. */
class CoreService(private val context: Context) : app.picker.albums.BitmapHandler, rp.BitmapHandler {
    var currentBitmap: Bitmap? = null
        private set

    override fun load(uri: Uri): Bitmap? {
        currentBitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return currentBitmap
    }
}
