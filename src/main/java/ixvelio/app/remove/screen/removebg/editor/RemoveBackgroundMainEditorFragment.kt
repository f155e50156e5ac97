/*
 * Runs the background-removal editor screen, wiring the view's buttons, tabs, brush slider and
 * drawing pad to two view models. One view model is scoped to this fragment and holds the editing
 * state and history; the other is shared with the activity and handles removal, retry, loading and
 * errors. The UI sends actions to the view models and collects their state, events, crop results
 * and history changes to refresh the screen. Undo and redo buttons are kept in step from both the
 * pad's stroke paths and the view model's history after every change.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.premium.EditorActivity2
import com.facebook.appevents.j_2
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.FragmentRemoveBackgroundMainEditorBinding
import editor.CropResult
import editor.RemoveBackgroundEditorViewModel
import editor.SaveResultCallback
import java.util.Stack
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.RemoveBackgroundViewModel
import removebg.RetryCallback
import ixvelio.app.remove.R
import ui.ErrorCallback
import ui.ErrorState
import ui.FailedState

/**
 * Hosts the editor UI and keeps the binding only between onCreateView and onDestroyView.
 */
@SuppressLint("ClickableViewAccessibility")
class RemoveBackgroundMainEditorFragment : Fragment() {

    private val stateViewModel: RemoveBackgroundEditorViewModel by viewModel()
    private val removeViewModel: RemoveBackgroundViewModel by activityViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentRemoveBackgroundMainEditorBinding? = null

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts collecting editor events in onCreate, before any view exists, and keeps
        // collecting for the fragment's whole lifecycle, not the view's.
        lifecycleScope.launch {
            stateViewModel.events.collect { handleEvent(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the system back press runs the same handleBack as the
        // on-screen back button only while the view is alive.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })
        binding!!.back.setOnClickListener {
            handleBack()
        }

        binding!!.save.setOnClick {
            stateViewModel.onSaveClick()
        }

        binding!!.btnRefresh.setOnClickListener {
            stateViewModel.resetEdits()
        }

        binding!!.btnCrop.setOnClickListener {
            stateViewModel.openCrop()
        }

        binding!!.preview.setOnTouchListener { _, _ ->
            false
        }

        binding!!.undo.setOnClickListener {
            binding!!.vSnapPad.undo()
            updateButtonStates()
        }

        binding!!.redo.setOnClickListener {
            binding!!.vSnapPad.redo()
            updateButtonStates()
        }

        // Passes the view model's stacks when it has them, so strokes it holds carry over when the
        // view is rebuilt. Otherwise the pad starts with empty stacks.
        with(binding!!.vSnapPad) {
            setBrushStacks(
                stateViewModel.undoStack ?: Stack(),
                stateViewModel.redoStack ?: Stack()
            )
        }

        updateButtonStates()

        //set up tab
        binding!!.tabLayout.getTabAt(0)?.apply {
            val title = getString(R.string.remove_background_subtitle_erase)
            val customTabView: TextView =
                LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null)
                        as TextView
            customTabView.text = title
            customTabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eraser, 0, 0, 0)
            setCustomView(customTabView)
        }
        binding!!.tabLayout.getTabAt(1)?.apply {
            val title = getString(R.string.remove_background_subtitle_restore)
            val customTabView: TextView =
                LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_layout, null)
                        as TextView
            customTabView.text = title
            customTabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_revert, 0, 0, 0)
            setCustomView(customTabView)
        }

        // The tab position is sent as the brush index, so tab 0 (erase) and tab 1 (restore) must
        // line up with the selectedBrush enum ordinals read below.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                stateViewModel.selectBrush(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        // Restores the stored brush by ordinal. Because the listener is already attached,
        // selecting a different tab also calls selectBrush with that same position.
        val selectedTabPosition = stateViewModel.state.value.selectedBrush.ordinal
        val tabAtPosition = binding!!.tabLayout.getTabAt(selectedTabPosition)
        tabAtPosition?.select()

        //set up brush size
        binding!!.slider.addOnChangeListener { _, value, _ ->
            setSizeEditor(value.toInt())
        }
        // The square brush-size preview is shown only while the slider thumb is being dragged.
        binding!!.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                binding!!.brushSize.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(slider: Slider) {
                binding!!.brushSize.visibility = View.GONE
            }
        })

        binding!!.brushSize.visibility = View.GONE

        binding!!.vSnapPad.setOnBrushChangeListener { updateButtonStates() }
        binding!!.vSnapPad.setMiniMapView(binding!!.minimap)

        binding!!.editBackground.setOnClickListener {
            stateViewModel.openEditBackground()
        }

        // Each block below collects one flow and pushes it into the UI. The loading flow and
        // handleErrorState both write blockView, so whichever runs last sets its visibility.
        j_2.C(this) {
            stateViewModel.state.collect { updateButtonStates() }
        }
        j_2.C(this) {
            removeViewModel.state.collect { handleErrorState(it) }
        }
        j_2.C(this) {
            removeViewModel.events.collect { handleEvent(it) }
        }
        j_2.C(this) {
            stateViewModel.cropResult.collect { getCropResult(it) }
        }
        j_2.C(this) {
            removeViewModel.loading.collect {
                binding!!.blockView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        j_2.C(this) {
            stateViewModel.historyChanged.collect { updateButtonStates() }
        }
    }

    /** A dialog's action on the main editor leaves the editor. */
    fun handleDialogAction(action: Any?) {
        activity?.finish()
    }

    /**
     * A FailedState shows the activity's error with a retry action, blocks the editor and reveals
     * an inline retry button. Any other state hides both.
     */
    private fun handleErrorState(state: ErrorState) {
        if (state is FailedState) {
            (activity as? EditorActivity2<*>)?.showError(state.type, state.message) {
                removeViewModel.retry()
            }
            binding!!.blockView.visibility = View.VISIBLE
            binding!!.btnRetry.apply {
                visibility = View.VISIBLE
                setOnClickListener { removeViewModel.retry() }
            }
        } else {
            binding!!.btnRetry.visibility = View.GONE
            binding!!.blockView.visibility = View.GONE
        }
    }

    private fun handleEvent(event: ErrorCallback) {
        when (event) {
            is RetryCallback -> {
                removeViewModel.retry()
            }

            is SaveResultCallback -> {
                // The pad hands back its result through a callback, which then goes to saveResult.
                binding!!.vSnapPad.requestResult { stateViewModel.saveResult(it) }
            }
        }
    }

    /**
     * With no edited image yet, the user must confirm before leaving; once editedUri is set, back
     * exits at once. The analytics event is logged on every press, even when the dialog is
     * cancelled.
     */
    private fun handleBack() {
        if (stateViewModel.state.value.editedUri == null) {
            (activity as? EditorActivity2<*>)?.showDialog(
                description = getString(R.string.popup_back_body),
                onBack = {
                    activity?.finish()
                },
                onCancel = {

                }
            )
        } else {
            activity?.finish()
        }

        Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_BACK", Bundle())
    }

    /**
     * Loads the cropped image into the shared view model as a non-magic edit, then swaps the pad's
     * history for the stacks carried in the crop result.
     */
    fun getCropResult(result: CropResult) {
        removeViewModel.setEditedImage(
            removeHash = result.removeHash,
            originalUri = result.originalUri,
            editorRect = result.editorRect,
            fromMagic = false
        )

        binding!!.vSnapPad.setBrushStacks(result.undoStack, result.redoStack)

    }

    /**
     * The slider value is truncated to whole pixels: 40.7 gives a 40×40 preview and a 40f brush.
     * The preview's layout params are changed in place and then set again so the layout updates.
     */
    fun setSizeEditor(sizeEditor: Int) {
        binding!!.brushSize.layoutParams = (binding!!.brushSize.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = sizeEditor
            height = sizeEditor
        }
        binding!!.vSnapPad.setSizePx(sizeEditor.toFloat())
    }

    /**
     * Each button is enabled when either source has entries: the pad's stroke paths or the view
     * model's stored hashes. For example, no strokes but one undoHash still enables undo.
     */
    private fun updateButtonStates() {
        binding!!.undo.isEnabled =
            !binding!!.vSnapPad.getBrushImageView().undoPaths.isEmpty() || !stateViewModel.history.undoHash.isEmpty()
        binding!!.redo.isEnabled =
            !binding!!.vSnapPad.getBrushImageView().redoPaths.isEmpty() || !stateViewModel.history.redoHash.isEmpty()
    }

}
