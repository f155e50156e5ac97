package g4

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/** media3's ExoPlayer under the app's name, with the members the app calls by these names. */
class e0_2(builder: q_2) : ForwardingPlayer(builder.builder.build()) {
    /** The player's listeners; a adds one. */
    @JvmField
    val l = Listeners()

    inner class Listeners {
        fun a(listener: Player.Listener) = addListener(listener)
    }

    fun P(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)

    fun h(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) = seekTo(mediaItemIndex, positionMs)

    fun w(): Long = currentPosition

    fun u(): Int = currentMediaItemIndex

    fun B(): Boolean = playWhenReady

    fun K() = release()
}
