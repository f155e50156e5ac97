package app.restoration

import android.net.Uri
import app.remove.lambda.MultiLambda
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.File

/** A page's coroutine scope while its view is started (j_2.C): the result pages' collectors show the view model's results on [page]. */
class ResultPageScope(private val page: Fragment, scope: CoroutineScope) : CoroutineScope by scope {
    /** Shows the original (before) and the result (after) on the image page's slider. */
    suspend fun RestorationViewModel.collectResult() {
        // Pairing both paths with distinctUntilChanged redraws the slider only when one of them
        // changes, not on every state update.
        state.map { it.originalPath to it.imagePath }.distinctUntilChanged().collect { (original, result) ->
            val slider = (page as RestorationResultFragment).binding?.slider ?: return@collect
            // Either side can still be null while processing or fetching is pending, so each side
            // loads on its own.
            if (original != null) slider.loadImage(original, true)
            if (result != null) MultiLambda(14, slider, result).invoke()
        }
    }

    /** Gives the video page's player the downloaded result video, keeping the player's place. */
    suspend fun RestorationViewModel.collectVideo() {
        state.map { it.downloadedPath }.distinctUntilChanged().collect { path ->
            val player = (page as AnimeVideoResultFragment).player ?: return@collect
            // A null path means nothing has been downloaded yet, and the player keeps what it has.
            if (path == null) return@collect
            // false keeps the player's position instead of resetting it to the start.
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))), false)
            player.prepare()
        }
    }
}
