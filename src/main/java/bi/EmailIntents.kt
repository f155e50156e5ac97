package bi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** App helpers the app's code calls under this name. */
object EmailIntents {
    /** Runs the block that sets up what the next purchase query asks the billing client for. */
    @JvmStatic
    fun preparePurchaseQuery(setup: () -> Unit) = setup()

    /** Opens an email to the app's feedback address with [subject]. */
    @JvmStatic
    fun redirectToEmail(context: Context, subject: String) {
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps. EXTRA_EMAIL takes the
        // address as an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        // With no email app installed, the call does nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can send email.
        }
    }
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * collectLatest cancels a running action when a newer value arrives.
     */
    @JvmStatic
    suspend fun <T> collectLatest(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)

    /** The flow's first value. */
    @JvmStatic
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()
}
