/*
 * Hosts the remove-background navigation graph and links each screen to state its fragment does
 * not bind. onCreate sets the layout and registers a recursive fragment callback that calls
 * onScreenViewCreated for every fragment view created. It then opens the image from the intent and
 * turns view-model events into navigation and toasts. Each screen's collectors run in that
 * fragment's view lifecycle scope, so they stop when its view is destroyed.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.premium.EditorActivity2
import bitmap.BitmapHandler
import editor.RemoveBackgroundEditorViewModel
import event.UiEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.CropImageView
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.customview.SnapPadView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.ImageSavedEvent
import removebg.NavigateEvent
import removebg.NavigateUpEvent
import removebg.RemoveBackgroundViewModel

/** The remove-background tool: opened with the picked image (EXTRA_STREAM), it hosts the editor, crop and background screens. */
class RemoveBackgroundActivity : EditorActivity2<RemoveBackgroundViewModel>() {

    override val viewModel: RemoveBackgroundViewModel by viewModel()
    private val bitmapHandler: BitmapHandler by inject()

    /**
     * Looked up on each access, and the cast throws if navHost is missing or not a
     * NavHostFragment.
     */
    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // true makes the callback recursive, so the destinations nested inside the NavHostFragment
        // are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                onScreenViewCreated(f, v)
            }
        }, true)
        // Without the extra, nothing is opened.
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { viewModel.open(it) }
        // Collected in the activity's lifecycleScope, so events keep arriving until onDestroy.
        lifecycleScope.launch { viewModel.events.collect { onEvent(it) } }
    }

    override fun onEvent(event: UiEvent) {
        // Events of any other type fall through and are ignored.
        when (event) {
            is NavigateEvent -> navController.navigate(event.destinationId, event.args)
            NavigateUpEvent -> navController.navigateUp()
            is ImageSavedEvent -> Toast.makeText(this, R.string.remove_background_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /** Joins each screen's views to the state that its fragment does not bind itself. */
    private fun onScreenViewCreated(fragment: Fragment, view: View) {
        // viewLifecycleOwner is available here because the callback fires after the fragment's
        // view is created.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        when (fragment) {
            is RemoveBackgroundMainEditorFragment -> {
                val pad = view.findViewById<SnapPadView>(R.id.vSnapPad)
                val editor = fragment.getViewModel<RemoveBackgroundEditorViewModel>()
                scope.launch {
                    editor.state.collect { pad.setBrush(it.selectedBrush) }
                }
                scope.launch {
                    // Redraws the pad on every history change, whatever value is emitted.
                    editor.historyChanged.collect { pad.refresh() }
                }
                scope.launch {
                    // Skips null images. For each new image, the original and the mask named after
                    // its removeHash (hash "abc" reads "abc_mask.png" from the work file area) are
                    // decoded on the IO dispatcher, then handed to the pad on the collector's
                    // thread.
                    viewModel.image.filterNotNull().collect { image ->
                        val original = withContext(Dispatchers.IO) { bitmapHandler.decode(image.originalUri) }
                        val mask = withContext(Dispatchers.IO) { bitmapHandler.decode(bitmapHandler.workFile("${image.removeHash}_mask.png").path) }
                        pad.setImage(original, mask)
                    }
                }
            }
            is CropImageFragment -> {
                val cropViewModel = fragment.getViewModel<CropViewModel>()
                // Each change is written straight into cropRect, so the view model holds only the
                // latest rect.
                view.findViewById<CropImageView>(R.id.cropImageView).onCropRectChange = { cropViewModel.cropRect = it }
            }
            is EditBackgroundFragment -> {
                val banner = view.findViewById<View>(R.id.magicCutBanner)
                // false hides the banner with GONE, and true shows it again.
                scope.launch { fragment.getViewModel<EditBackgroundViewModel>().bannerVisible.collect { banner.isVisible = it } }
            }
        }
    }

    companion object {
        /**
         * Builds the intent that onCreate reads, carrying the uri as EXTRA_STREAM.
         */
        fun newIntent(context: Context, uri: Uri) =
            Intent(context, RemoveBackgroundActivity::class.java).putExtra(Intent.EXTRA_STREAM, uri)
    }
}
