package sharing

import android.content.Context
import ed.ShareIntents
import videoresult.ShareCallback

/** ed.ShareIntents under the name the shared lambdas call. */
object ShareUtils {
    /**
     * All four arguments pass through unchanged; ALL carries a null package name.
     */
    fun openFile(context: Context, path: String, mimeType: String, platform: ShareCallback) =
        ShareIntents.shareFile(context, path, mimeType, platform)
}
