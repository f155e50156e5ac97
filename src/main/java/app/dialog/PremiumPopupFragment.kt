/*
 * Shows the free-limit dialog, whose positive button starts the premium screen with the source
 * given to newInstance; the source is kept in the fragment's arguments, so it is still there after
 * the fragment is recreated.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Tells a user without premium that the free limit is reached, and offers the premium screen. */
class PremiumPopupFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.premium_popup_message)
            .setPositiveButton(R.string.premium_popup_action) { _, _ ->
                startActivity(premium.PremiumIntents.createIntent(requireContext(), requireArguments().getString("source")!!, false))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        // Use this factory: the positive button's click requires arguments holding a non-null
        // source, else it throws.
        fun newInstance(source: String) = PremiumPopupFragment().apply { arguments = bundleOf("source" to source) }
    }
}
