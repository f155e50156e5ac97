/*
 * Lets the user place the object layer over a chosen background, set background blur, preview the
 * original, and step through undo and redo, with edits held in EditBackgroundViewModel. onCreate
 * asks the view model to load the image at the navigation path, and onViewCreated wires the
 * buttons, background list, slider and layer view to view model calls. Three flows feed the view:
 * background choices fill the list, each edit state sets the object and background layers, and
 * background data replaces only the background. The undo and redo buttons are recomputed from the
 * view model's lists after each edit state and each background transform change.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding

class EditBackgroundFragment : Fragment() {
    private var _binding: FragmentEditBackgroundBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EditBackgroundViewModel by viewModel()
    fun editBackgroundViewModel() = viewModel
    private val navArgs: EditBackgroundFragmentArgs by navArgs()
    private val lazyDependency: ReportInitializer by inject()

    private val backgroundController = BackgroundSelectionController()

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment is started. This one hands the result Intent to the view model as is, and that
     * Intent may be null when the pick is cancelled.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.updateObjectImageFile(result.data)
        }
    /**
     * Acts only when the picker returns a URI, so a cancelled pick changes nothing.
     */
    private val pickBackgroundLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { viewModel.setBackgroundBitmap(it, false) }
        }
    private val lazyPicker by lazy { PickerFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editFilePath = navArgs.editFilePath
        // Loading starts before the view exists, and its results reach the view later through the
        // editState collector.
        viewModel.loadImage(editFilePath)
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditBackgroundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            back.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            save.setOnClick {
                viewModel.saveImage()
            }

            backgroundController.setCallbacks(object :
                BackgroundSelectionController.BackgroundCallbacks {
                override fun onAddClick() {
                    // Opens the system picker on the shared images collection, and the chosen URI
                    // comes back through pickBackgroundLauncher.
                    pickBackgroundLauncher.launch(
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    )
                }

                override fun onItemClick(items: List<BackgroundEntity>) {
                    viewModel.setBackgroundColor(items)
                }
            })

            val context = requireContext()
            rvBackground.apply {
                layoutManager = ScrollCenterLayoutManager(context, 0, false)
                setController(backgroundController)
            }

            // The preview blurs at every slider value, but the view model gets the blur value only
            // when a drag ends, through the touch listener below.
            slider.a { _, value, _ ->
                vSnapPad.getBackgroundTransformView().setBlur(value)
            }

            slider.b(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    viewModel.saveSlider(binding.vSnapPad.saveBlurValue())
                }
            })

            // Holding the preview button shows the original image
            preview.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> binding.vSnapPad.showOriginal(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.vSnapPad.showOriginal(false)
                }
                // Returning true consumes the touch, so the view keeps receiving the sequence up
                // to ACTION_UP or ACTION_CANCEL and hides the original again on release.
                return@setOnTouchListener true
            }

            undo.setOnClickListener {
                viewModel.undo()
            }

            redo.setOnClickListener {
                viewModel.redo()
            }

            // Sets the buttons' initial state from whatever history the view model holds before
            // any flow emits.
            updateUndoRedo()

            with(vSnapPad) {
                val objectLayerView = getObjectLayerView()
                objectLayerView.setListener(
                    object :
                        SnapLayerImageView.Listener {
                        // Tapping a layer selects it in the view model, while the position, scale
                        // and rotation changes below are not forwarded.
                        override fun onLayerClick(layerId: String) {
                            viewModel.setLayerSelect(layerId)
                        }

                        override fun onLayerPositionChange(
                            layerId: String,
                            previousPos: Float,
                            previousScale: Float,
                            previousRotation: Float,
                            newPos: Float,
                            newScale: Float,
                            newRotation: Float,
                        ) {
                        }
                    })
                // Background transform changes refresh the undo and redo buttons as well, not only
                // new edit states.
                setBackgroundTransformListener {
                    updateUndoRedo()
                }
            }

            // A tap on the banner saves the same way the save button does.
            magicCutBanner.setOnClickListener {
                viewModel.saveImage()
            }
            closeMagicCutBanner.setOnClickListener {
                viewModel.closeBannerSuggestion()
            }
        }

        com.facebook.appevents.j_2.C(this) {
            // Each emission replaces the whole list with its colors and images.
            viewModel.collectBackgrounds.collect {
                backgroundController.setData(it.colors, it.images)
            }
        }

        com.facebook.appevents.j_2.C(this) {
            viewModel.editState.filterNotNull().collect { data ->
                binding.vSnapPad.apply {
                    // Each emitted edit state sets its object layer; the view replaces the layer
                    // with the same id, so repeated emissions keep one layer.
                    getObjectLayerView().addLayer(data.objectLayer)
                    getBackgroundTransformView().setBackground(data.backgroundLayer)
                }
                updateUndoRedo()
            }
        }

        com.facebook.appevents.j_2.C(this) {
            // Background data sets only the background layer and leaves the object layer as it is.
            viewModel.onBackgroundData.filterNotNull().collect { data ->
                binding.vSnapPad.getBackgroundTransformView().setBackground(data)
            }
        }
    }

    private fun updateUndoRedo() {
        // Undo needs at least two entries in undoList, so a single entry leaves it disabled; redo
        // needs just one entry in redoList.
        binding.undo.isEnabled = viewModel.undoList.size > 1
        binding.redo.isEnabled = viewModel.redoList.isNotEmpty()
    }
}
