package ixvelio.app.remove.screen.restore

import android.view.View
import app.restoration.RestorationClickListener
import app.restoration.ResultScreen
import ixvelio.app.remove.R

/** The restoration (and sky wizard) result screen, opened by the picker with the picked image. */
class RestorationActivity : ResultScreen("restoration", R.string.restoration_title) {
    override val controls = listOf(
        R.id.reload, R.id.image_tab, R.id.video_tab, R.id.back, R.id.save,
        R.id.share_all, R.id.share_facebook, R.id.share_instagram, R.id.share_tiktok, R.id.retry,
    )

    /**
     * Action 9 is handled with action 0's listener, so both run the same click handling.
     */
    override fun listener(action: Int): View.OnClickListener = RestorationClickListener(this, if (action == 9) 0 else action)

    companion object {
        const val CLASS_INIT = 0
    }
}
