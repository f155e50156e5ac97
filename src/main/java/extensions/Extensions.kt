package extensions

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring clicks within half a second of the last one it ran for. */
fun View.doOnSingleClick(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        // lastClick belongs to this listener, and 0 means never clicked. Uptime ignores wall-clock
        // changes.
        if (lastClick == 0L || now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
