package ixvelio.app.remove.util

import android.util.Log
import timber.log.Timber

/** The log lines the app records through Timber, kept in memory for the developer screen. */
object LogStore : Timber.Tree() {
    private val lines = ArrayList<String>()

    /**
     * A copy taken under the lock, so callers can iterate while logging continues.
     */
    val logs: List<String>
        get() = synchronized(lines) { lines.toList() }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Log.VERBOSE..ASSERT map to V, D, I, W, E, A. For example, WARN (5) is index 3, 'W'. Any
        // other priority shows '?'.
        val level = "VDIWEA".getOrElse(priority - Log.VERBOSE) { '?' }
        synchronized(lines) { lines.add("$level/${tag ?: "App"}: $message") }
    }
}
