/*
 * Packs many small zero-argument callbacks into one class: the integer branch picks which action
 * runs, and the two fields stateA and stateB hold whatever that action needs, cast back to the
 * expected type when it runs. invoke handles the two branches that return a value: 15 yields a
 * cursor or null, and 27 builds a MediaPager. Every other code goes to runBranch and invoke
 * returns Unit. runBranch's cases push undo actions, load slider images, share videos, start
 * activities and background jobs, forward items to callbacks, update walkthrough state, set up the
 * editor's tool panel and send analytics events. Each instance holds only vals, so its branch and
 * state are fixed once constructed.
 */
package app.remove.lambda

import actions.EditAction
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import editorjobs.ToolLaunchJob
import homecards.ServiceBannerState
import homecards.ServiceCardState
import jobs.JobLauncher
import kotlin.jvm.internal.Lambda
import lambdas.SourceLambda
import lifecycles.ScopeProvider
import pager.PagerPosition
import paging.MediaPager
import app.ui.DeepLinkLauncher
import app.ui.PopupSelectorJob
import servicepopup.ServicePopupViewModel
import sharing.ShareUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.PickerViewModel
import text.StringUtils
import textmenu.TextMenuConfig
import textmenu.TextMenuDefaults
import textmenu.TextMenuTab
import toolrules.ToolRules
import undo.UndoManager
import videoedit.VideoEditViewModel
import videoresult.ShareCallback
import videoresult.VideoResultViewModel
import walkthrough.WalkthroughState
import walkthrough.WalkthroughViewModel

/**
 * Extends Lambda with arity 0, so an instance can be passed wherever a () -> Any? is expected.
 */
public class MultiLambda : Lambda<Any?>, () -> Any? {
    /**
     * Selects the case in invoke and runBranch; a code that matches no listed case in runBranch
     * ends in its else branch.
     */
    @JvmField
    val branch: Int

    /**
     * The expected types of stateA and stateB depend on branch; a mismatch throws
     * ClassCastException at the cast inside the chosen case.
     */
    @JvmField
    val stateA: Any?

    @JvmField
    val stateB: Any?

    constructor(branch: Int, stateA: Any?, stateB: Any?) : super(0) {
        this.branch = branch
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * Returns a meaningful value only for codes 15 and 27; every other code runs for its side
     * effects.
     */
    override fun invoke(): Any? {
        return when (this.branch) {
            // Advances stateA's cursor by one row and hands back stateB's cursor when a row
            // exists; null signals there are no more rows.
            15 -> if ((stateA as Cursor).moveToNext()) stateB as Cursor else null
            27 -> {
                // Builds a pager whose source is SourceLambda code 15 over the picker's repository
                // and the album name from stateB.
                val repository = (stateA as PickerViewModel).repository
                val album = stateB as String
                MediaPager(SourceLambda(15, repository, album))
            }
            else -> {
                runBranch()
                Unit
            }
        }
    }

    fun runBranch() {
        when (this.branch) {
            // Pushes the action onto the front of the undo stack, so it is the first one taken
            // from the front.
            13 -> {
                (this.stateA as UndoManager).undoStack.addFirst(this.stateB as EditAction)
            }
            14 -> {
                (this.stateA as BeforeAfterImageSlider).loadImage(this.stateB as String, false)
            }
            16 -> {
                val viewModel = stateA as VideoResultViewModel
                val context = viewModel.context
                val path = viewModel.uiState.value.video?.path
                ShareUtils.openFile(context, path ?: "", "video/*", stateB as ShareCallback)
            }
            // Runs the captured callback first, then starts the onboarding activity from stateB's
            // context.
            17 -> {
                (this.stateA as () -> Any?).invoke()
                val context = this.stateB as Context
                context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
            }
            // Forwards the card's item, not the card state itself, to the one-argument callback.
            18 -> {
                (this.stateA as (Any?) -> Any?).invoke((this.stateB as ServiceCardState).item)
            }
            // Launches the popup selector job in the view model's scope, then logs the
            // close-banner event with an empty bundle.
            19 -> {
                val viewModel = this.stateA as ServicePopupViewModel
                JobLauncher.start(ScopeProvider.scopeOf(viewModel), null, 0, PopupSelectorJob(viewModel, null), 3)
                val bundle = Bundle()
                Analytics.instance().client.zzy("POPUP_SERVICE_SELECTOR_CLOSE_BANNER", bundle)
            }
            // Opens the service keyed "remove_object", then logs the homepage CTA click.
            20 -> {
                (this.stateA as DeepLinkLauncher).showService("remove_object")
                val bundle = Bundle()
                Analytics.instance().client.zzy("HOMEPAGE_CLICK_BUTTON_CTA", bundle)
            }
            21 -> {
                (this.stateA as (Any?) -> Any?).invoke((this.stateB as ServiceBannerState).item)
            }
            // Unlike cases 18 and 21, the use-case item is passed as is rather than taken from a
            // wrapping state.
            22 -> {
                (this.stateA as (Any?) -> Any?).invoke(this.stateB as HomeServiceUseCaseItem)
            }
            23 -> {
                (this.stateA as () -> Any?).invoke()
                // Builds the step label from the current pager page, so page 2 gives "step_2".
                val step = StringUtils.concat("step_", (this.stateB as PagerPosition).currentPage())
                val bundle = bundleOf(Pair("step", step))
                Analytics.instance().client.zzy("ONBOARD_WALKTHROUGH_CLICK_SKIP", bundle)
            }
            24 -> {
                val key = (this.stateA as WalkthroughViewModel).state
                var state: WalkthroughState
                // Compare-and-set loop: it re-reads the state and retries until no other writer
                // changed it in between, so setting isNextClicked keeps every other field of the
                // latest state.
                do {
                    state = key.value
                } while (!key.compareAndSet(state, state.copy(isNextClicked = true)))
                val step = StringUtils.concat("step_", (this.stateB as PagerPosition).currentPage())
                val bundle = bundleOf(Pair("step", step))
                Analytics.instance().client.zzy("ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle)
            }
            // Switches the editor to the tool in stateB, then prepares tool-specific UI: ordinal 3
            // launches ToolLaunchJob in the activity's lifecycle scope, ordinal 4 installs the
            // text menu, and any other ordinal does neither.
            25 -> {
                val provider = stateA as EditorActivity
                val toolMenu = provider.getEditorToolMenu()
                val tool = stateB as EditorTool
                toolMenu.setTool(tool)
                val ordinal = tool.ordinal
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        val menuText = provider.getBinding().toolPanel.menuText
                        // Eleven color presets in a tab titled Colorful.
                        val colorful = TextMenuTab(
                            R.string.editor_tool_text_tab_title_colorful,
                            listOf(
                                TextStyleBuilder("text_color_white", color = Color.WHITE),
                                TextStyleBuilder("text_color_black", color = Color.BLACK),
                                TextStyleBuilder("text_color_cyan", color = Color.CYAN),
                                TextStyleBuilder("text_color_blue", color = Color.BLUE),
                                TextStyleBuilder("text_color_ltgray", color = Color.LTGRAY),
                                TextStyleBuilder("text_color_gray", color = Color.GRAY),
                                TextStyleBuilder("text_color_dkgray", color = Color.DKGRAY),
                                TextStyleBuilder("text_color_green", color = Color.GREEN),
                                TextStyleBuilder("text_color_magenta", color = Color.MAGENTA),
                                TextStyleBuilder("text_color_red", color = Color.RED),
                                TextStyleBuilder("text_color_yello", color = Color.YELLOW)
                            ),
                            "Colorful"
                        )
                        // Eleven sizes from 16 to 36 in steps of 2.
                        val size = TextMenuTab(
                            R.string.editor_tool_text_tab_title_size,
                            listOf(
                                TextStyleBuilder("text_size_16", 16F),
                                TextStyleBuilder("text_size_18", 18F),
                                TextStyleBuilder("text_size_20", 20F),
                                TextStyleBuilder("text_size_22", 22F),
                                TextStyleBuilder("text_size_24", 24F),
                                TextStyleBuilder("text_size_26", 26F),
                                TextStyleBuilder("text_size_28", 28F),
                                TextStyleBuilder("text_size_30", 30F),
                                TextStyleBuilder("text_size_32", 32F),
                                TextStyleBuilder("text_size_34", 34F),
                                TextStyleBuilder("text_size_36", 36F)
                            ),
                            "Size"
                        )
                        // Tab order is the default tab, then colorful, then size.
                        menuText.setTextMenu(TextMenuConfig(listOf(TextMenuDefaults.DEFAULT_TAB, colorful, size)))
                    }
                } else {
                    JobLauncher.start(provider.lifecycleScope, null, 0, ToolLaunchJob(provider, null), 3)
                }
                // Runs for every tool; currentBitmap must be non-null here or !! throws
                // NullPointerException.
                val bitmap = provider.getEditorViewModel().currentBitmap!!
                val snapPhotoEditorView = provider.getSnapPhotoEditorView()
                // Width over height as a float, so a 1200x800 bitmap gives 1.5.
                val ratio = bitmap.width.toFloat() / bitmap.height
                // Only tools that ToolRules marks as keeping the canvas ratio pass the graphic
                // container, the ratio and the editor view's size to J0.
                if (ToolRules.keepsCanvasRatio(tool)) {
                    com.bumptech.glide.c_2.J0(
                        snapPhotoEditorView.editor.graphicContainer, ratio, snapPhotoEditorView.width,
                        snapPhotoEditorView.height, 0F
                    )
                }
            }
            26 -> {
                (this.stateA as ImagePickerActivity).onImagePicked(this.stateB as Uri)
            }
            else -> {
                val viewModel = stateA as VideoEditViewModel
                val context = viewModel.context
                val outputPath = viewModel.uiState.value.outputPath
                ShareUtils.openFile(context, outputPath ?: "", "video/*", stateB as ShareCallback)
            }
        }
    }
}
