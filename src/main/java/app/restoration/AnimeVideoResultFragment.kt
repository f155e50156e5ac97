/*
 * Shows a video result in a media player that exists only between onStart and onStop. onStart
 * builds a new player and restores item index, position and play-when-ready from the fields.
 * onStop copies them back and releases the player, so each start resumes where the last stop left
 * off. onPause and onResume only toggle playback on the player that exists at that moment. The
 * binding lives from onCreateView to onDestroyView, and the view model is shared with the host
 * activity.
 */
package app.restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import app.binding.AnimeVideoResultBinding
import sp.PlayerListener

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {
    /**
     * Set only when the inflated view is non-null, and cleared in onDestroyView; other code reads
     * it through binding.
     */
    var _binding: AnimeVideoResultBinding? = null
    val viewModel: RestorationViewModel by activityViewModel()

    var player: ExoPlayer? = null

    // Playback state kept between onStop and the next onStart
    var currentItem = 0
    /**
     * These start values mean the first onStart plays item 0 from position 0 as soon as the player
     * is ready.
     */
    var playbackPosition = 0L
    var playWhenReady = true

    val binding: AnimeVideoResultBinding
        get() {
            // Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
            return requireNotNull(_binding)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super inflates the layout id passed to the Fragment constructor.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            _binding = AnimeVideoResultBinding.bind(view)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        val current = player
        if (current != null) {
            current.playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        val current = player
        if (current != null) {
            // This always resumes playback, even if playWhenReady was false when the player was
            // last stopped.
            current.playWhenReady = true
        }
    }

    override fun onStart() {
        super.onStart()
        val playerView = binding.playerView
        playerView.setControllerAutoShow(false)
        val newPlayer = ExoPlayer.Builder(requireContext()).build()
        playerView.setPlayer(newPlayer)
        newPlayer.playWhenReady = this.playWhenReady
        newPlayer.seekTo(this.currentItem, this.playbackPosition)
        newPlayer.addListener(PlayerListener(1, this))
        this.player = newPlayer
    }

    override fun onStop() {
        super.onStop()
        val current = player
        if (current != null) {
            // The fields are copied before the player is released, so the next onStart can
            // pick up where this one stopped.
            this.playbackPosition = current.currentPosition
            this.currentItem = current.currentMediaItemIndex
            this.playWhenReady = current.playWhenReady
            current.release()
            player = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.facebook.appevents.j_2.C(this) { viewModel.collectVideo() }
        // Called on every view creation, after the collectVideo block has been handed over.
        viewModel.ensureDownloaded()
    }
}
