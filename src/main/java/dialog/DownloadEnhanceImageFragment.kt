package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dialog.PhotoPopupListener
import ixvelio.app.remove.R

/** Offers the two ways to download a result of [newInstance]'s feature: premium or a rewarded ad. */
class DownloadEnhanceImageFragment : DialogFragment() {

    /** Reports the download once premium or the ad has unlocked it. */
    var onDownloaded: (() -> Unit)? = null
    var listener: PhotoPopupListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.download_message)
            .setPositiveButton(R.string.download_premium) { _, _ -> listener?.onPhotoPopupRequested() }
            .setNegativeButton(R.string.download_watch_ad) { _, _ -> listener?.observeProfilePhoto() }
            .create()

    companion object {
        fun newInstance(feature: String) = DownloadEnhanceImageFragment().apply { arguments = bundleOf("feature" to feature) }
    }
}
