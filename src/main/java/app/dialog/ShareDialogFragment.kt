/*
 * Builds an AlertDialog with a title, a message and two buttons; only the positive one does any
 * work, while cancel just dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Asks the user to share the app; Share sends the app's store link through the system share sheet. */
class ShareDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.share_app_title)
            .setMessage(R.string.share_app_message)
            .setPositiveButton(R.string.share_app_share) { _, _ ->
                val text = getString(R.string.share_app_text, "https://play.google.com/store/apps/details?id=ixvelio.app.remove")
                // ACTION_SEND with type text/plain and EXTRA_TEXT is the standard shape that share
                // targets read.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                // Wrapping the intent in createChooser shows the app picker each time, with the
                // dialog title as its heading.
                startActivity(Intent.createChooser(send, getString(R.string.share_app_title)))
            }
            .setNegativeButton(R.string.share_app_cancel, null)
            .create()
}
