package media

import android.net.Uri

/** A MediaStore bucket of images: its id, shown name, cover image and image count. */
data class Album(@JvmField val id: String, @JvmField val name: String?, @JvmField val coverUri: Uri?, @JvmField val count: Int)
