package media

import android.net.Uri

/** One MediaStore image and the bucket it belongs to. */
data class MediaImage(@JvmField val id: Long, @JvmField val uri: Uri, @JvmField val bucket: String)
