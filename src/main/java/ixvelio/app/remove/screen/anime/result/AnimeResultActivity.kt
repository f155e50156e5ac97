package ixvelio.app.remove.screen.anime.result

import android.view.View
import app.restoration.ResultScreen
import ixvelio.app.remove.R
import sp.AnimeResultClickListener

/** The anime result screen, opened by the effect selection with the picked image and the effect. */
class AnimeResultActivity : ResultScreen("anime", R.string.anime_title) {
    /**
     * The ids of this screen's controls.
     */
    override val controls = listOf(
        R.id.reload, R.id.save, R.id.share_all, R.id.share_facebook, R.id.share_instagram,
        R.id.share_tiktok, R.id.back, R.id.retry, R.id.image_tab, R.id.video_tab,
    )

    /**
     * Each action id gets its own AnimeResultClickListener bound to this screen.
     */
    override fun listener(action: Int): View.OnClickListener = AnimeResultClickListener(this, action)

    companion object {
        const val STABLE_FLAGS = 0
    }
}
