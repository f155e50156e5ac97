package sp

import androidx.fragment.app.Fragment
import androidx.media3.common.Player

/** The result pages' player listener (variant 1: the video result page keeps the screen on while playing). */
class PlayerListener(val variant: Int, val owner: Any) : Player.Listener {
    /**
     * Casts owner to Fragment, so any other owner throws ClassCastException; a null view is
     * skipped.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        (owner as Fragment).view?.keepScreenOn = isPlaying
    }
}
