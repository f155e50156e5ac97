/*
 * Copies the collected log lines to the clipboard when a developer menu item is tapped, labels the
 * clip with the app name and a hard-coded version number, then confirms with a toast.
 */
package app.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.Toast
import com.karumi.dexter.R
import ixvelio.app.remove.screen.developer.DeveloperActivity
import ixvelio.app.remove.util.LogStore

class LogCopyMenuListener(
    val activity: DeveloperActivity
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val context: Context = activity
        val msg = context.getString(R.string.app_name) + " - version: " + 216
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Joins each entry of LogStore.logs with newlines, so an empty log gives an empty clip.
        val clipdata = ClipData.newPlainText(msg, LogStore.logs.joinToString("\n"))
        clipboardManager.setPrimaryClip(clipdata)
        Toast.makeText(context, "Logs were copied to the clipboard", Toast.LENGTH_SHORT).show()
        // Returning true marks the click as handled.
        return true
    }
}
