package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ixvelio.app.remove.R

/**
 * Asks before a result is downloaded (saved) by a user without premium. With a listener it offers
 * premium or a rewarded ad; else a download runs onDownloaded when one is set, or is reported to the
 * host as the REQUEST_DOWNLOAD result.
 */
class DownloadEnhanceImageFragment : DialogFragment() {
    /**
     * When set, it runs instead of the fragment result. It is a plain field, so a recreated dialog
     * starts without it.
     */
    var onDownloaded: (() -> Unit)? = null

    /** When set, the dialog offers its two ways to unlock the download: premium or a rewarded ad. */
    var listener: PhotoPopupListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setMessage(R.string.download_message)
        // Without a listener the dialog is a plain download prompt, and the elvis returns it
        // early.
        val popup = listener ?: return builder
            .setPositiveButton(R.string.download_action) { _, _ ->
                onDownloaded?.invoke() ?: setFragmentResult(REQUEST_DOWNLOAD, bundleOf(ARG_SOURCE to requireArguments().getString(ARG_SOURCE)))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        return builder
            .setPositiveButton(R.string.download_premium) { _, _ -> popup.onPhotoPopupRequested() }
            .setNegativeButton(R.string.download_watch_ad) { _, _ -> popup.observeProfilePhoto() }
            .create()
    }

    companion object {
        const val CLASS_INIT = 0
        const val STABLE_FLAGS = 0
        const val REQUEST_DOWNLOAD = "download_enhance_image"
        private const val ARG_SOURCE = "source"

        @JvmStatic
        fun newInstance(source: String) = DownloadEnhanceImageFragment().apply { arguments = bundleOf(ARG_SOURCE to source) }
    }
}
