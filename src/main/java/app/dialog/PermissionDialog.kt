package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Tells that photo access was refused for good; its action runs listener (opens the settings). */
class PermissionDialog : DialogFragment() {
    /**
     * A plain field: after the fragment is recreated it is null, and the button then only closes
     * the dialog.
     */
    @JvmField
    var listener: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.permission_dialog_message)
            .setPositiveButton(R.string.permission_dialog_settings) { _, _ -> listener?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
