package app.premium

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import event.UiEvent
import ixvelio.app.remove.R
import state.ErrorType

/** An editor screen with its view model; it shows errors and confirmations in dialogs. */
abstract class EditorActivity2<VM : ViewModel> : AppCompatActivity() {

    abstract val viewModel: VM

    open fun onEvent(event: UiEvent) {}

    fun showError(type: ErrorType, message: String?, onRetry: () -> Unit) {
        val title = when (type) {
            ErrorType.NETWORK -> R.string.error_network
            ErrorType.SERVER_OUTAGE -> R.string.error_server_outage
            ErrorType.API -> R.string.error_api
        }
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun showDialog(description: String, onBack: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(description)
            .setPositiveButton(R.string.leave) { _, _ -> onBack() }
            .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
            .show()
    }
}
