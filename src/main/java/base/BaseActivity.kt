package base

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import dialog.DismissType
import ixvelio.app.remove.R

/** The app's base activity. */
open class BaseActivity : AppCompatActivity() {

    /** Asks before an action; the action runs only on the confirm button. */
    fun showConfirmDialog(bodyText: String, onButtonClicked: () -> Unit, dismissType: DismissType) {
        // Only DismissType.BACK makes the dialog cancelable. Cancelling and the cancel button both
        // dismiss it without running the action.
        AlertDialog.Builder(this)
            .setMessage(bodyText)
            .setPositiveButton(R.string.leave) { _, _ -> onButtonClicked() }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(dismissType == DismissType.BACK)
            .show()
    }
}
