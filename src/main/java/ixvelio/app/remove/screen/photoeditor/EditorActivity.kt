/*
 * Runs the photo editor screen. It inflates the layout and gives the editor view model its
 * starting image URI and first state. It registers itself as the listener for the bottom
 * navigation, the tool menus and the photo view, then fills those menus with crop options, filter
 * categories and adjustment items. User actions arrive through the listener callbacks, which
 * either set GPUImage filters on the photo view or pass choices to the two view models. Applying a
 * tool captures the edited bitmap, writes it through the file manager and passes the resulting
 * file URI to the view model. The savedStates entry added in onCreate later decides whether the
 * image counts as changed for saving and for leaving.
 */
package ixvelio.app.remove.screen.photoeditor

import adjust.hasChanges
import ads.AdsManager
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import button.SaveButtonState
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityEditorBinding
import dialog.DismissType
import editor.EditorChange
import editor.EditorFilters
import editor.EditorViewModel
import filtering.isNoFilter
import gpufilter.FilterType
import graphic.GraphicListener
import java.io.File
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import limit.LimitActionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.PopupIntentFactory
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener
import ixvelio.app.remove.screen.photoeditor.crop.CropFit
import ixvelio.app.remove.screen.photoeditor.crop.CropFlipHorizontal
import ixvelio.app.remove.screen.photoeditor.crop.CropFlipVertical
import ixvelio.app.remove.screen.photoeditor.crop.CropFree
import ixvelio.app.remove.screen.photoeditor.crop.CropListener
import ixvelio.app.remove.screen.photoeditor.crop.CropOriginal
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.CropRotateLeft
import ixvelio.app.remove.screen.photoeditor.crop.CropRotateRight
import ixvelio.app.remove.screen.photoeditor.filter.FilterCategory
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterListener
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenu
import ixvelio.app.remove.screen.photoeditor.filter.FilterToolViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerListener
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import text.TextListener
import timber.log.Timber
import tools.isCropTool
import tools.isGraphicTool

/**
 * Implements eight listener interfaces so that the bottom navigation, each tool menu, the photo
 * view and the popup flow can all call back into one place. All of them except LimitActionListener
 * are registered with their sources in onCreate.
 */
class EditorActivity : BaseActivity(),
    AdjustListener,
    FilterListener,
    CropListener,
    StickerListener,
    TextListener,
    GraphicListener,
    LimitActionListener,
    EditorNavigationListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Both view models come from Koin's viewModel delegate, so they are created on first access
     * and kept in this activity's view-model store across configuration changes.
     */
    private val viewModel: EditorViewModel by viewModel()
    private val filterViewModel: FilterToolViewModel by viewModel()
    /**
     * JvmName renames the generated getter so it does not collide with the explicit getBinding()
     * below, which would otherwise compile to the same JVM method signature.
     */
    @get:JvmName("lazyBinding")
    private val binding: ActivityEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditorBinding.inflate(layoutInflater)
    }
    /**
     * Resolved lazily from Koin on first use; only onWatchAdClicked uses it here.
     */
    private val adsManager: AdsManager by inject()
    private var currentState: EditorState? = null
    /**
     * Holds the most recent filter-apply job so that a newer request, or onDestroy, can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Registered as a field because registerForActivityResult has to be called before the activity
     * reaches STARTED. Only a RESULT_OK from the popup clears the edits through resetFilters; any
     * other result leaves the editor as it is.
     */
    private val editorPopupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                resetFilters()
            }
        }

    /**
     * These accessors return views from the single lazily inflated binding, and the rest of this
     * class goes through them.
     */
    fun getEditorToolMenu(): EditorToolMenuView {
        return binding.editorToolMenu
    }

    fun getSnapPhotoEditorView(): SnapPhotoEditorView {
        return binding.snapPhotoEditorView
    }

    fun getBinding() = binding

    /**
     * Satisfies the listener contract by handing out this activity's own view model, so callers
     * work on the same editor state and history.
     */
    override fun getEditorViewModel(): EditorViewModel {
        return viewModel
    }

    /** A chosen tool opens its menu; stickers and text get their canvas and the text its tabs. */
    override fun onToolSelected(tool: EditorTool) {
        viewModel.selectTool(tool)
        app.remove.lambda.MultiLambda(25, this, tool).invoke()
    }

    /**
     * Any change in the adjustment menu rebuilds the whole adjustment effect from the full item
     * list, not just the item that moved.
     */
    override fun onAdjustChanged(items: List<AdjustItem>) = applyAdjustmentFilters(items)

    /** The filter view model, which the editor follows, gets the choice. */
    override fun onFilterSelected(item: FilterItem) = filterViewModel.selectFilter(item)

    /**
     * Stacks the filters of all adjust items that have an adjuster into one GPUImageFilterGroup,
     * in list order; mapNotNull drops items whose adjuster is null. When hasChanges reports
     * nothing moved, the photo view's filter is cleared with null instead of running a group of
     * untouched filters. Example: if only Brightness moved but all six items have adjusters, the
     * group still carries six filters.
     */
    fun applyAdjustmentFilters(
        adjustmentItems: List<AdjustItem>,
    ) {
        if (hasChanges(adjustmentItems)) {
            getSnapPhotoEditorView().setFilter(
                GPUImageFilterGroup(adjustmentItems.mapNotNull { it.adjuster?.filter }),
            )
        } else {
            getSnapPhotoEditorView().setFilter(null)
        }
    }

    /**
     * Hands the filter to applyFilterAsync, then shows the slider only when the item has an
     * adjuster and also asks for a slider.
     */
    private fun applyFilterItem(item: FilterItem) {
        applyFilterAsync(item.filter)
        val isShowSlider = item.adjuster != null
        setSliderVisible(isShowSlider && item.showSlider)

        // The value is synced whenever an adjuster exists, even if showSlider keeps the slider
        // hidden. Material's Slider rejects a value outside its configured range, so item
        // intensities must stay within the slider's bounds.
        if (isShowSlider) {
            binding.sliderFilter.value = item.intensity
        }
    }

    /**
     * Puts the on-screen editor back to a blank slate. It clears the GPU filter, removes every
     * view from the graphic container, resets the crop and adjust menus, deselects the filter and
     * restores each filter item's default intensity. It touches views and menus only; the view
     * model's history is not changed here.
     */
    private fun resetFilters() {
        val editorView = getSnapPhotoEditorView()
        editorView.setFilter(null)
        editorView.graphicView.getGraphicContainer().removeAllViews()
        val menuBinding = binding.editorToolMenu.binding
        menuBinding.menuCrop.reset()
        val filterMenu = menuBinding.menuFilter
        filterMenu.selectFilter(null)
        // updateIntensity writes onto the item itself, so without this loop a filter chosen again
        // would come back at the intensity the slider last gave it.
        for (item in filterMenu.getAllFilters()) {
            item.updateIntensity(item.defaultIntensity)
        }
        menuBinding.menuAdjust.reset()
    }

    /**
     * Wraps a change reported by the filter view model into a new EditorState with the current
     * tool and image URI. It records that state with isUndoView set to false, then refreshes the
     * save, undo and redo buttons at once.
     */
    private fun applyEditorState(editorChange: EditorChange) {
        val editorViewModel = getEditorViewModel()
        val newState = EditorState(
            tool = editorViewModel.currentTool(),
            imageUri = editorViewModel.currentImageUri(),
            change = editorChange,
        )
        getEditorViewModel().updateState(newState, false)
        updateToolbarState()
    }

    /**
     * Requests a single-selection popup under the action name select_editor_popup; the result is
     * handled by editorPopupLauncher.
     */
    override fun showEditorPopup() {
        val intent = PopupIntentFactory.create(
            context = this,
            actionName = "select_editor_popup",
            isSelectMultiple = false,
        )
        editorPopupLauncher.launch(intent)
    }

    /**
     * Cancels the previous job before starting a new one, so overlapping requests such as a filter
     * tap followed by a slider release leave only the latest one pending. lifecycleScope uses
     * Dispatchers.Main.immediate, so when this is called on the main thread the body starts right
     * away; cancel only stops a job that is still suspended. A null filter clears the view's
     * filter.
     */
    private fun applyFilterAsync(item: GPUImageFilter?) {
        loadJob?.cancel()

        loadJob = lifecycleScope.launch {
            getSnapPhotoEditorView().setFilter(item)
        }
    }

    /**
     * Saving waits until the ads manager invokes its callback. If that callback never runs,
     * nothing is saved.
     */
    override fun onWatchAdClicked() {
        val onAdFinished = { getEditorViewModel().saveImage() }
        adsManager.showAd(this) { onAdFinished() }
    }

    private fun setOriginalVisible(isVisible: Boolean) {
        binding.imgOriginal.isVisible = isVisible
    }

    /**
     * Keeps the slider and its blur backdrop in step: the backdrop is gone exactly when the slider
     * is hidden.
     */
    private fun setSliderVisible(isVisible: Boolean) {
        binding.sliderFilter.isVisible = isVisible
        binding.viewSliderBlur.isGone = !isVisible
    }

    /**
     * The image counts as changed when the current history entry is not in savedStates, which
     * onCreate seeds with the starting entry. A reached "editor" limit wins over everything and
     * shows LIMIT even when there are unsaved changes. Otherwise the button is ENABLE for changes
     * and DISABLE for none. Example: right after launch, current() is the seeded entry, so the
     * button is DISABLE unless the limit is already hit.
     */
    private fun updateSaveButtonState() {
        val isChanged = !getEditorViewModel().savedStates.contains(
            getEditorViewModel().history.current()
        )

        val state: SaveButtonState = if (getEditorViewModel().isLimitReached("editor")) {
            SaveButtonState.LIMIT
        } else if (isChanged) {
            SaveButtonState.ENABLE
        } else {
            SaveButtonState.DISABLE
        }

        (binding.toolbar.btnSave as SaveButton).setState(state)
    }

    /**
     * Refreshes save, undo and redo together. It runs after every change recorded by
     * applyEditorState and whenever the editor state flow emits a new distinct state.
     */
    private fun updateToolbarState() {
        updateSaveButtonState()
        // The last undo entry is the current state, so it is left out
        val canUndo = getEditorViewModel().hasHistory(
            getEditorViewModel().history.undoStack
                .run {
                    // subList(0, lastIndex) drops only the last element: a three-entry stack
                    // becomes its first two entries, a one-entry stack becomes empty, and an empty
                    // stack is passed on unchanged.
                    if (isNotEmpty()) subList(0, lastIndex) else this
                }
        )
        binding.btnUndo.isEnabled = canUndo

        // Unlike undo, the redo stack is checked whole, so any single redo entry enables the
        // button.
        val canRedo = getEditorViewModel().hasHistory(
            getEditorViewModel().history.redoStack
        )
        binding.btnRedo.isEnabled = canRedo

        (binding.toolbar.btnUndo as AppCompatImageView).isEnabled = getEditorViewModel().hasHistory(
            getEditorViewModel().history.undoStack
                .run {
                    if (isNotEmpty()) subList(0, lastIndex) else this
                }
        )
    }

    /**
     * Back has three outcomes. With a crop tool open it only closes the tool and keeps the screen.
     * With unsaved changes it shows a confirmation dialog and finishes only from that dialog's
     * button. Otherwise it finishes at once. The toolbar back button calls this method too.
     */
    override fun onBackPressed() {
        if (isCropTool(getEditorViewModel().currentTool())) {
            getEditorViewModel().selectTool(null)
        } else {
            val isChanged = !getEditorViewModel().savedStates.contains(
                getEditorViewModel().history.current()
            )
            if (isChanged) {
                showConfirmDialog(
                    bodyText = this.getString(R.string.popup_back_body),
                    onButtonClicked = {
                        finish()
                    },
                    dismissType = DismissType.BACK,
                )

                // This analytics event is logged as soon as the dialog is shown, before the user
                // answers, so it counts back presses rather than actual exits.
                val bundle = Bundle()
                Firebase.analytics
                    .logEvent("LOCAL_EDITOR_CLICK_BACK", bundle)
            } else {
                finish()
                val bundle = Bundle()
                Firebase.analytics
                    .logEvent("LOCAL_EDITOR_CLICK_BACK", bundle)
            }
        }
    }

    /**
     * The order matters. setContentView forces the lazy binding first. The view model then gets
     * its origin URI and first state before any listener or collector below can act. The first
     * history entry goes into savedStates so the screen opens as unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val bundle = Bundle()
        Firebase.analytics
            .logEvent("LOCAL_EDITOR_LAUNCH", bundle)

        getEditorViewModel().apply {
            originImageUri = intent.data ?: Uri.fromFile(File(fileManager.defaultImagePath()))
            val state = EditorState(
                tool = currentTool(),
                imageUri = originImageUri,
            )

            // The crop tool records its starting state through updateCropState, and other tools
            // through updateState; both calls mark the state as an undo view.
            if (state.tool != EditorTool.CROP) {
                updateState(state = state, isUndoView = true)

            } else {
                updateCropState(
                    state = state,
                    isUndoView = true
                )
            }
            // Marking the first entry as saved is what makes updateSaveButtonState and
            // onBackPressed treat an untouched image as unchanged. If the history has no current
            // entry, nothing is added.
            history.current()
                ?.let {
                    savedStates.add(it)
                }
        }

        binding.toolbar.apply {
            (btnBack as ImageView).setOnClickListener {
                onBackPressed()
            }
            (btnUndo as AppCompatImageView).setOnClickListener {
                getEditorViewModel().undo()
            }
            (btnSave as SaveButton).setOnClick {
                // The toolbar save goes straight to the view model; onWatchAdClicked reaches the
                // same saveImage only after an ad.
                getEditorViewModel().saveImage()
            }
        }

        binding.snapPhotoEditorView.setGraphicListener(this)
        // The original image shows only while the finger is down. Returning true consumes the
        // whole gesture, and CANCEL also hides the image so an interrupted press does not leave it
        // showing.
        binding.btnCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setOriginalVisible(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setOriginalVisible(false)
            }
            true
        }
        binding.btnUndo.setOnClickListener {
            getEditorViewModel().undo()
        }
        binding.btnRedo.setOnClickListener {
            getEditorViewModel().redo()
        }

        // Set once from the origin URI, so the compare button always shows the starting photo
        // rather than any intermediate applied result.
        binding.imgOriginal.setImageURI(getEditorViewModel().originImageUri)

        binding.bottomNavigation.apply {
            setItemSpacingDp(16)
            // This list sets the five tools the bottom bar offers.
            setTools(
                listOf(EditorTool.FILTER, EditorTool.CROP, EditorTool.ADJUST, EditorTool.STICKERS, EditorTool.TEXT)
            )
            setListener(this@EditorActivity)
        }

        // Close drops the open tool without capturing anything. Apply goes through
        // applyCurrentTool, which captures and saves before informing the view model.
        binding.toolActionBar.setOnCloseClickListener {
            getEditorViewModel().selectTool(null)
        }
        binding.toolActionBar.setOnApplyClickListener {
            applyCurrentTool()
        }

        binding.editorToolMenu.apply {
            // Each of the five menus reports to this activity, which is why the class implements
            // their listener interfaces.
            getMenuCrop().setCropListener(this@EditorActivity)
            getMenuFilter().setFilterListener(this@EditorActivity)
            getMenuAdjust().setAdjustListener(this@EditorActivity)
            getMenuSticker().setStickerListener(this@EditorActivity)
            getMenuText().setTextListener(this@EditorActivity)

            // Each CropRatio gives width before height, so 16:9 is landscape and 9:16 is portrait.
            // The rotate, flip and fit entries sit alongside the ratios in the same option list.
            getMenuCrop().setCropOptions(
                listOf(
                    CropFree,
                    CropOriginal,
                    CropRotateLeft,
                    CropRotateRight,
                    CropRatio(
                        drawableRes = R.drawable.ic_ratio_1_1,
                        titleWidth = 1,
                        titleHeight = 1,
                        title = "1:1",
                    ),
                    CropRatio(
                        drawableRes = R.drawable.ic_ratio_2_3,
                        titleWidth = 2,
                        titleHeight = 3,
                        title = "2:3",
                    ),
                    CropRatio(
                        drawableRes = R.drawable.ic_ratio_3_4,
                        titleWidth = 3,
                        titleHeight = 4,
                        title = "3:4",
                    ),
                    CropRatio(
                        drawableRes = R.drawable.ic_ratio_16_9,
                        titleWidth = 16,
                        titleHeight = 9,
                        title = "16:9",
                    ),
                    CropRatio(
                        drawableRes = R.drawable.ic_ratio_9_16,
                        titleWidth = 9,
                        titleHeight = 16,
                        title = "9:16",
                    ),
                    CropFlipHorizontal,
                    CropFlipVertical,
                    CropFit,
                )
            )
            // Every category after the none category begins with EditorFilters.noneFilter, so each
            // tab offers a way back to the unfiltered image. The intensity values are each item's
            // starting point: 69 for most, lower values such as 20 for pixelation and toon or 15
            // for swirl and bilateral, and 95 for transform.
            getMenuFilter().setFilterMenu(
                FilterMenu(
                    listOf(
                        EditorFilters.noneCategory,
                        FilterCategory(
                            titleRes = R.string.editor_tool_filter_tab_trendy,
                            filters = listOf(
                                EditorFilters.noneFilter,
                                FilterItem(
                                    title = "Brightness",
                                    nameTitle = R.string.editor_tool_filter_brightness,
                                    type = FilterType.BRIGHTNESS,
                                    intensity = 60f,
                                ),
                                FilterItem(
                                    title = "Contrast",
                                    nameTitle = R.string.editor_tool_filter_contrast,
                                    type = FilterType.CONTRAST,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Saturation",
                                    nameTitle = R.string.editor_tool_filter_saturation,
                                    type = FilterType.SATURATION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Vignette",
                                    nameTitle = R.string.editor_tool_filter_vignette,
                                    type = FilterType.VIGNETTE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Haze",
                                    nameTitle = R.string.editor_tool_filter_haze,
                                    type = FilterType.HAZE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Gamma",
                                    nameTitle = R.string.editor_tool_filter_gamma,
                                    type = FilterType.GAMMA,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Gray Scale",
                                    nameTitle = R.string.editor_tool_filter_grayscale,
                                    type = FilterType.GRAYSCALE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Hue",
                                    nameTitle = R.string.editor_tool_filter_hue,
                                    type = FilterType.HUE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Balance",
                                    nameTitle = R.string.editor_tool_filter_white_balance,
                                    type = FilterType.WHITE_BALANCE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Pixelation",
                                    nameTitle = R.string.editor_tool_filter_pixelation,
                                    type = FilterType.PIXELATION,
                                    intensity = 20f,
                                ),
                                FilterItem(
                                    title = "Sharpen",
                                    nameTitle = R.string.editor_tool_filter_sharpen,
                                    type = FilterType.SHARPEN,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Highlight",
                                    nameTitle = R.string.editor_tool_filter_highlight_shadow,
                                    type = FilterType.HIGHLIGHT_SHADOW,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Zoom Blur",
                                    nameTitle = R.string.editor_tool_filter_zoom_blue,
                                    type = FilterType.ZOOM_BLUR,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Kuwahara",
                                    nameTitle = R.string.editor_tool_filter_kuwahara,
                                    type = FilterType.KUWAHARA,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Mono",
                                    nameTitle = R.string.editor_tool_filter_monochrome,
                                    type = FilterType.MONOCHROME,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Dilation",
                                    nameTitle = R.string.editor_tool_filter_dilation,
                                    type = FilterType.DILATION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Dilation 2",
                                    nameTitle = R.string.editor_tool_filter_rgb_dilation,
                                    type = FilterType.RGB_DILATION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Gaussian",
                                    nameTitle = R.string.editor_tool_filter_gaussian,
                                    type = FilterType.GAUSSIAN_BLUR,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Bulge",
                                    nameTitle = R.string.editor_tool_filter_bulge_distortion,
                                    type = FilterType.BULGE_DISTORTION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Box Blur",
                                    nameTitle = R.string.editor_tool_filter_box_blur,
                                    type = FilterType.BOX_BLUR,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Balance 2",
                                    nameTitle = R.string.editor_tool_filter_color_balance,
                                    type = FilterType.COLOR_BALANCE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Posterize",
                                    nameTitle = R.string.editor_tool_filter_posterize,
                                    type = FilterType.POSTERIZE,
                                    intensity = 69f,
                                ),
                            ),
                            filterName = "Trendy",
                        ),
                        FilterCategory(
                            titleRes = R.string.editor_tool_filter_tab_scenes,
                            filters = listOf(
                                EditorFilters.noneFilter,
                                FilterItem(
                                    title = "Solarize",
                                    nameTitle = R.string.editor_tool_filter_solarize,
                                    type = FilterType.SOLARIZE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Toon",
                                    nameTitle = R.string.editor_tool_filter_toon,
                                    type = FilterType.TOON,
                                    intensity = 20f,
                                ),
                                FilterItem(
                                    title = "Smooth",
                                    nameTitle = R.string.editor_tool_filter_smooth_toon,
                                    type = FilterType.SMOOTH_TOON,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Sketch",
                                    nameTitle = R.string.editor_tool_filter_sketch,
                                    type = FilterType.SKETCH,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Emboss",
                                    nameTitle = R.string.editor_tool_filter_emboss,
                                    type = FilterType.EMBOSS,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Laplacian",
                                    nameTitle = R.string.editor_tool_filter_laplacian,
                                    type = FilterType.LAPLACIAN,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Lumniance",
                                    nameTitle = R.string.editor_tool_filter_luminance,
                                    type = FilterType.LUMINANCE_THRESHSOLD,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Sobel Edge",
                                    nameTitle = R.string.editor_tool_filter_sobel,
                                    type = FilterType.SOBEL_EDGE_DETECTION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Group",
                                    nameTitle = R.string.editor_tool_filter_group,
                                    type = FilterType.FILTER_GROUP,
                                    intensity = 69f,
                                ),
                            ),
                            filterName = "Scenes",
                        ),
                        FilterCategory(
                            titleRes = R.string.editor_tool_filter_tab_classic,
                            filters = listOf(
                                EditorFilters.noneFilter,
                                FilterItem(
                                    title = "Exposure",
                                    nameTitle = R.string.editor_tool_filter_exposure,
                                    type = FilterType.EXPOSURE,
                                    intensity = 60f,
                                ),
                                FilterItem(
                                    title = "Luminance",
                                    nameTitle = R.string.editor_tool_filter_luminance,
                                    type = FilterType.LUMINANCE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Transform",
                                    nameTitle = R.string.editor_tool_filter_transform2D,
                                    type = FilterType.TRANSFORM2D,
                                    intensity = 95f,
                                ),
                                FilterItem(
                                    title = "Swirl",
                                    nameTitle = R.string.editor_tool_filter_swirl,
                                    type = FilterType.SWIRL,
                                    intensity = 15f,
                                ),
                                FilterItem(
                                    title = "Bilateral",
                                    nameTitle = R.string.editor_tool_filter_bilateral,
                                    type = FilterType.BILATERAL_BLUR,
                                    intensity = 15f,
                                ),
                                FilterItem(
                                    title = "Invert",
                                    nameTitle = R.string.editor_tool_filter_invert,
                                    type = FilterType.INVERT,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Glass",
                                    nameTitle = R.string.editor_tool_filter_glass_sphere,
                                    type = FilterType.GLASS_SPHERE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "False Color",
                                    nameTitle = R.string.editor_tool_filter_false_color,
                                    type = FilterType.FALSE_COLOR,
                                    intensity = 69f,
                                ),
                            ),
                            filterName = "Classic",
                        ),
                        FilterCategory(
                            titleRes = R.string.editor_tool_filter_tab_retro,
                            filters = listOf(
                                EditorFilters.noneFilter,
                                FilterItem(
                                    title = "Cross Hatch",
                                    nameTitle = R.string.editor_tool_filter_crosshatch,
                                    type = FilterType.CROSSHATCH,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Cga Color",
                                    nameTitle = R.string.editor_tool_filter_cga_color,
                                    type = FilterType.CGA_COLORSPACE,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Sup",
                                    nameTitle = R.string.editor_tool_filter_non_maximum_sup,
                                    type = FilterType.NON_MAXIMUM_SUPPRESSION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Sphere",
                                    nameTitle = R.string.editor_tool_filter_sphere_ref,
                                    type = FilterType.SPHERE_REFRACTION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Weak Pixel",
                                    nameTitle = R.string.editor_tool_filter_weak_pixel,
                                    type = FilterType.WEAK_PIXEL_INCLUSION,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "RGB",
                                    nameTitle = R.string.editor_tool_filter_rgb,
                                    type = FilterType.RGB,
                                    intensity = 69f,
                                ),
                                FilterItem(
                                    title = "Haft Ton",
                                    nameTitle = R.string.editor_tool_filter_half_tone,
                                    type = FilterType.HALFTONE,
                                    intensity = 69f,
                                ),
                            ),
                            filterName = "Retro",
                        )
                    )
                )
            )
            // Each adjustment starts from a GPUImage filter built with neutral parameters:
            // brightness 0, contrast 1, saturation 1, sharpness 0, and white balance at 5000 with
            // tint 0. With these starting values hasChanges can tell untouched items apart. Only
            // the vignette item overrides intensity, setting it to 100.
            getMenuAdjust().setAdjusts(
                listOf(
                    AdjustItem(
                        title = "Brightness",
                        nameTitle = R.string.editor_tool_adjustment_brightness,
                        filter = GPUImageBrightnessFilter(0f),
                        iconRes = R.drawable.ic_adjustment_brightness_32,
                    ),
                    AdjustItem(
                        title = "Contrast",
                        nameTitle = R.string.editor_tool_adjustment_contrast,
                        filter = GPUImageContrastFilter(1f),
                        iconRes = R.drawable.ic_adjustment_contrast_32,
                    ),
                    AdjustItem(
                        title = "Warmth",
                        nameTitle = R.string.editor_tool_adjustment_warmth,
                        filter = GPUImageWhiteBalanceFilter(5000f, 0f),
                        iconRes = R.drawable.ic_adjustment_warmth_32,
                    ),
                    AdjustItem(
                        title = "Saturation",
                        nameTitle = R.string.editor_tool_adjustment_saturation,
                        filter = GPUImageSaturationFilter(1f),
                        iconRes = R.drawable.ic_adjustment_saturation_32,
                    ),
                    AdjustItem(
                        title = "Vignette",
                        nameTitle = R.string.editor_tool_adjustment_vignette,
                        filter = GPUImageVignetteFilter(
                            PointF(.5f, .5f),
                            floatArrayOf(0f, 0f, 0f),
                            1f,
                            1f,
                        ),
                        iconRes = R.drawable.ic_adjustment_vignette_32,
                        intensity = 100f,
                    ),
                    AdjustItem(
                        title = "Sharpness",
                        nameTitle = R.string.editor_tool_adjustment_clarity,
                        filter = GPUImageSharpenFilter(0f),
                        iconRes = R.drawable.ic_adjustment_clarity_32,
                    ),
                )
            )
        }

        // A slider move only writes the new intensity onto the selected filter item; the photo is
        // refiltered when the finger lifts. With no filter selected, getFilter() returns null and
        // the move is ignored.
        binding.sliderFilter.addOnChangeListener { _, value, _ ->
            getEditorToolMenu().getMenuFilter().getFilter()?.updateIntensity(value)
        }

        binding.sliderFilter.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit

            // Lifting the finger reapplies the selected item's filter through applyFilterAsync,
            // which first cancels any job still pending.
            override fun onStopTrackingTouch(slider: Slider) {
                getEditorToolMenu().getMenuFilter().getFilter()?.let {
                    applyFilterAsync(it.filter)
                }
            }
        })

        com.facebook.appevents.j_2.D(filterViewModel.firstFilter, this) {
            // applyFilterItem both applies the item's filter and sets the slider; onFilterSelected
            // only forwards the choice, so this is where a chosen filter reaches the photo.
            applyFilterItem(item = it)
        }

        // asStateFlow gives a read-only view, so nothing on this side can write editorChange back.
        com.facebook.appevents.j_2.D(filterViewModel.editorChange.asStateFlow(), this) {
            applyEditorState(editorChange = it)
        }

        com.facebook.appevents.j_2.D(getEditorViewModel().showOriginal.asStateFlow(), this) {
            setOriginalVisible(it)
        }

        com.facebook.appevents.j_2.D(getEditorViewModel().showSlider.asStateFlow(), this) {
            setSliderVisible(it)
        }

        // filterNotNull and distinctUntilChanged keep null states and repeats of an equal state
        // away from updateToolbarState.
        com.facebook.appevents.j_2.D(
            getEditorViewModel().editorStateFlow.filterNotNull().distinctUntilChanged(),
            this,
        ) {
            updateToolbarState()
        }

        com.facebook.appevents.j_2.D(getEditorViewModel().saved, this) { showSavedDialog() }
    }

    /**
     * The cast throws ClassCastException if the factory returns anything but
     * SaveImageDialogBinding. The view is shown in a plain Dialog, which can be dismissed with
     * back because a Dialog is cancelable by default.
     */
    private fun showSavedDialog() {
        val dialogBinding = app.dialog.ViewFactoryLambda(this, 2).invoke() as app.binding.SaveImageDialogBinding
        dialogBinding.vContent.setText(R.string.editor_save_success)
        android.app.Dialog(this).apply { setContentView(dialogBinding.root) }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // lifecycleScope cancels its coroutines on destroy as well, so this cancel is an explicit
        // extra step.
        loadJob?.cancel()
    }

    private fun applyCurrentTool() {
        // Runs in lifecycleScope because captureAndSaveImage suspends. applyTool is called even
        // with a null URI, which is how a tool that changed nothing is handed to the view model.
        lifecycleScope.launch {
            val uri = captureAndSaveImage()
            getEditorViewModel().applyTool(uri)
        }
    }

    // Saves the result of the current tool to a file; null when the tool changed nothing
    private suspend fun captureAndSaveImage(): Uri? {
        val tool = getEditorViewModel().currentTool()
        // Decides per tool whether there is anything to capture. Crop counts when isCropTool
        // accepts it. Stickers and text count only when isGraphicTool accepts the tool and the
        // graphic view holds at least one graphic. Adjust counts when hasChanges finds a moved
        // item, and filter when the selected filter is not the no-filter choice. The when has no
        // else branch, so a new EditorTool value needs its own branch before this compiles.
        val isValid = when (tool) {
            EditorTool.CROP,
            EditorTool.STICKERS,
            EditorTool.TEXT -> {
                isCropTool(tool) ||
                    (isGraphicTool(tool) && getSnapPhotoEditorView().graphicView.hasGraphics())
            }
            EditorTool.ADJUST -> {
                hasChanges(getEditorToolMenu().getMenuAdjust().getAdjust())
            }
            EditorTool.FILTER -> {
                !isNoFilter(
                    getEditorToolMenu().getMenuFilter().getFilter(),
                )
            }
        }

        if (!isValid) {
            return null
        }

        // A null capture, or a bitmap the file manager fails to write, also ends in null, the same
        // result as a tool that changed nothing.
        val bitmap = captureBitmap()
        if (bitmap != null) {
            val savedPath = getEditorViewModel().fileManager.saveBitmap(bitmap)
            if (savedPath != null) {
                val capturedBitmapUri = Uri.fromFile(File(savedPath))
                return capturedBitmapUri
            }
        }

        return null
    }

    private fun captureBitmap(): Bitmap? {
        // Timber.tag applies only to the next log call, so the debug line below is logged under
        // the LogService tag.
        Timber.tag("LogService")
        Timber.d("EditorActivity - capture() is called")
        // currentBitmap!! throws NullPointerException when the view model holds no bitmap, so this
        // must only run after an image is loaded. The current tool is passed so the view captures
        // for that tool.
        return getSnapPhotoEditorView().capture(
            getEditorViewModel().currentTool(),
            getEditorViewModel().currentBitmap!!,
        )
    }

}
