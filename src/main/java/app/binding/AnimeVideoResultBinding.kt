/*
 * Holds the anime video result layout's root and its player view, which bind looks up once.
 */
package app.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.media3.ui.PlayerView
import ixvelio.app.remove.R

/** View binding of fragment_anime_video_result. */
class AnimeVideoResultBinding(val root: View, val playerView: PlayerView) {
    companion object {
        /**
         * requireViewById throws if the view has no player_view child.
         */
        @JvmStatic
        fun bind(view: View) = AnimeVideoResultBinding(view, ViewCompat.requireViewById(view, R.id.player_view))
    }
}
