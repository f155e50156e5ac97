package g4

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** media3's ExoPlayer.Builder under the app's name; t records that it has built its player. */
class q_2(context: Context) {
    @JvmField
    val builder: ExoPlayer.Builder = ExoPlayer.Builder(context)

    @JvmField
    var t: Boolean = false
}
