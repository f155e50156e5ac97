package app.premium

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.ActivityResultHandler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import home.ToolNavigator
import androidx.lifecycle.ViewModel
import event.UiEvent
import ixvelio.app.remove.R
import state.ErrorType

/** An editor screen with its view model; it shows errors and confirmations in dialogs. */
abstract class EditorActivity2<VM : ViewModel> : AppCompatActivity() {

    /**
     * Each subclass supplies its own view model.
     */
    abstract val viewModel: VM

    /**
     * Made with the activity at construction time, before onCreate runs.
     */
    private val toolNavigator = ToolNavigator(this)

    /** Set while a picked image opens in its tool. */
    var isNavigatingToTool = false

    /** The picker's launchers of the tools; their results open the picked image in its tool. */
    val editorLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6))
    /**
     * All five share handler 6. Registering them in field initializers meets the rule that
     * launchers register before the activity starts.
     */
    val enhanceLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6))
    val removeObjectLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6))
    val removeBackgroundLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6))
    val restorationLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 6))

    fun toolNavigator() = toolNavigator

    /** Closes a dialog this screen showed before, so that one shows at a time. */
    fun prepareDialog() {
        (supportFragmentManager.findFragmentByTag("") as? androidx.fragment.app.DialogFragment)?.dismiss()
    }

    /** The action of a dialog of this screen: the screen closes. */
    open fun onDialogAction() = finish()

    /** An action chosen in a dialog of this screen. */
    open fun handleDialogAction(action: Any?) = onDialogAction()

    open fun onEvent(event: UiEvent) {}

    fun showError(type: ErrorType, message: String?, onRetry: () -> Unit) {
        // The when covers every ErrorType, so a new type needs a title here.
        val title = when (type) {
            ErrorType.NETWORK -> R.string.error_network
            ErrorType.SERVER_OUTAGE -> R.string.error_server_outage
            ErrorType.API -> R.string.error_api
        }
        // Each call shows a new dialog; retry runs onRetry, and cancel only closes it.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The common dialog (ViewFactoryLambda 0): its primary button leaves, the secondary stays. */
    fun showDialog(description: String, onBack: () -> Unit, onCancel: () -> Unit) {
        // Kind 0 must give the common dialog's binding, else the cast throws.
        val binding = app.dialog.ViewFactoryLambda(this, 0).invoke() as app.binding.CommonDialogBinding
        // Shown before the texts are set; the views update in place.
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        binding.tvContent.text = description
        binding.vPrimary.setText(R.string.leave)
        // The dialog is dismissed before the callback, so the callback can show another dialog.
        binding.vPrimary.setOnClickListener { dialog.dismiss(); onBack() }
        binding.vSecondary.setText(R.string.cancel)
        binding.vSecondary.setOnClickListener { dialog.dismiss(); onCancel() }
    }
}
