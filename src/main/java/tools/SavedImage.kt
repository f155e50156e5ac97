package tools

import android.net.Uri

/** An image just saved. */
class SavedImage(val uri: Uri?)
