/*
 * Shows the image at the navigation path in a crop view, lets the user pick a crop ratio from an
 * Epoxy list, and leaves saving to CropViewModel. onCreate passes the bitmap and mask paths to the
 * view model and seeds its image URI. onViewCreated wires the ratio list and the back and done
 * buttons, then collects the view model's image URI, error and loading flows into the view. Each
 * ratio choice goes through renderState, which updates the crop view.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.databinding.FragmentCropBinding
import app.premium.EditorActivity2
import ixvelio.app.remove.screen.base.ErrorEvent
import ixvelio.app.remove.screen.base.ErrorState

class CropImageFragment : Fragment() {
    private var _binding: FragmentCropBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    private val viewModel: CropViewModel by viewModel()
    fun cropViewModel() = viewModel
    private val removeBgViewModel: RemoveBgViewModel by viewModel()
    private val navArgs: CropImageFragmentArgs by navArgs()

    private val ratioController: RatioEpoxyController by lazy { RatioEpoxyController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = navArgs.bitmapPath
        val maskPath = navArgs.maskPath
        // Both paths are set before anything reads them; renderState later reads bitmapPath for
        // the original ratio.
        viewModel.maskPath = maskPath
        viewModel.bitmapPath = path
        // Seeds the URI only when the view model holds none, so a URI it already has is not reset
        // to the original file when onCreate runs again for the same view model.
        if (viewModel.imageUri.value == null) {
            viewModel.imageUri.update { Uri.fromFile(File(path)) }
        }
        Firebase.analytics.logEvent("REMOVEBG_RESULT_CROP_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCropBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            back.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            // A chosen ratio updates both the list highlight and the crop view, which keeps the
            // two in step.
            ratioController.setCallbacks(object : RatioEpoxyController.RatioCallbacks {
                override fun onRatioSelect(ratio: CropState) {
                    ratioController.setSelectedRatio(ratio)
                    renderState(ratio)
                }
            })

            // Starts in free mode so the list highlight and the crop view agree before the user
            // picks anything.
            ratioController.setSelectedRatio(CropRatio.Free)
            renderState(CropRatio.Free)

            rvShapes.apply {
                setItemSpacingDp(8)
                setController(ratioController)
            }

            done.setOnClickListener {
                viewModel.save()
            }
        }

        // Each non-null URI is loaded into the crop view, and the null value held before the URI
        // is set is skipped.
        com.facebook.appevents.j_2.C(this) {
            viewModel.imageUri.filterNotNull().collect { uri ->
                binding.cropImageView.setImageUriAsync(uri)
            }
        }

        com.facebook.appevents.j_2.C(this) {
            viewModel.errorState.collect(::handleError)
        }

        // The done button is off while the view model reports loading, so save cannot be tapped
        // again mid-operation.
        com.facebook.appevents.j_2.C(this) {
            viewModel.isLoading.collect { loading ->
                binding.done.isEnabled = !loading
            }
        }
    }

    private fun renderState(state: CropState) {
        when (state) {
            CropRatio.Original -> {
                // Lock the crop to the original image's proportions when its size can be read
                val path = viewModel.bitmapPath
                // The size is read only when a bitmap path is set, and a missing path or
                // unreadable size falls back to a free crop. For a 1200x800 image the crop rect
                // becomes Rect(0, 0, 1200, 800), which is the full image.
                val size = if (path != null) viewModel.bitmapHandler.getImageSize(path) else null
                if (size != null) {
                    binding.cropImageView.h(size.first, size.second)
                    binding.cropImageView.setCropRect(Rect(0, 0, size.first, size.second))
                } else {
                    binding.cropImageView.setFixedAspectRatio(false)
                }
            }
            CropRatio.Free -> {
                binding.cropImageView.setFixedAspectRatio(false)
            }
            is CropSizeChange -> {
                binding.cropImageView.h(state.width, state.height)
            }
        }
    }

    private fun handleError(errorState: ErrorState) {
        // Only ErrorEvent values are shown, and only when the host activity is an EditorActivity2;
        // the retry action hands the same error back to the view model.
        if (errorState is ErrorEvent) {
            val editorActivity = activity as? EditorActivity2<*>
            editorActivity?.showError(errorState.errorType, errorState.message) {
                viewModel.retry(errorState)
            }
        }
    }
}
