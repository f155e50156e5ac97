/*
 * Builds the editor's tool panel: a ToolActionBar over a FrameLayout that stacks the crop, filter,
 * adjust, sticker and text menus, with only the open tool's menu visible. setTool drives all of
 * it, and passing null hides the whole panel. If a tool was open, null also resets the filter,
 * adjust and crop menus. Once attached, the view passes the view model's tool, the view-tree
 * lifecycle owner and a callback that calls setTool to j_2.D.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

/** The open tool's bar (close, apply) over its menu. */
class ToolActionBar(context: Context) : LinearLayout(context) {
    val title = TextView(context)
    private val close = TextView(context).apply { setText(R.string.editor_tool_close) }
    private val apply = TextView(context).apply { setText(R.string.editor_tool_apply) }

    init {
        listOf(close, title, apply).forEach {
            it.setPadding(24, 16, 24, 16)
            // Width 0 with weight 1 gives close, title and apply three equal columns.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnCloseClickListener(block: () -> Unit) = close.setOnClickListener { block() }

    fun setOnApplyClickListener(block: () -> Unit) = apply.setOnClickListener { block() }
}

class EditorToolMenuBinding(
    val toolActionBar: ToolActionBar,
    val menuCrop: CropMenuView,
    val menuFilter: FilterMenuView,
    val menuAdjust: AdjustMenuView,
    val menuSticker: StickerMenuView,
    val menuText: TextMenuView,
)

/** The panel of the open tool: shown while a tool is open, with that tool's menu. */
class EditorToolMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding = EditorToolMenuBinding(
        ToolActionBar(context), CropMenuView(context), FilterMenuView(context), AdjustMenuView(context),
        StickerMenuView(context), TextMenuView(context),
    )
    /**
     * setTool sets visibility from this map, so a tool without an entry here would show no menu.
     */
    private val menus: Map<EditorTool, View> = with(binding) {
        mapOf(EditorTool.CROP to menuCrop, EditorTool.FILTER to menuFilter, EditorTool.ADJUST to menuAdjust,
            EditorTool.STICKERS to menuSticker, EditorTool.TEXT to menuText)
    }
    private var tool: EditorTool? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(binding.toolActionBar)
        val panel = FrameLayout(context)
        menus.values.forEach { panel.addView(it) }
        addView(panel)
        // Starts hidden with every menu gone; this.tool is still null, so nothing is reset.
        setTool(null)
    }

    fun getMenuCrop() = binding.menuCrop
    fun getMenuFilter() = binding.menuFilter
    fun getMenuAdjust() = binding.menuAdjust
    fun getMenuSticker() = binding.menuSticker
    fun getMenuText() = binding.menuText

    /** Shows [tool]'s menu; closing the tool drops the edits its menus hold. */
    fun setTool(tool: EditorTool?) {
        // Resets only when an open tool is closed, so a second null in a row resets nothing.
        if (tool == null && this.tool != null) {
            binding.menuFilter.selectFilter(null)
            binding.menuAdjust.reset()
            binding.menuCrop.reset()
        }
        this.tool = tool
        // isVisible uses GONE when false, so a closed panel takes no layout space.
        isVisible = tool != null
        // On null the title keeps its last text, which is not seen while the panel is hidden.
        tool?.let { binding.toolActionBar.title.setText(it.titleRes) }
        menus.forEach { (menuTool, menu) -> menu.isVisible = menuTool == tool }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Outside an EditorNavigationListener context, or without a lifecycle owner, nothing is
        // registered and the panel keeps whatever setTool last set.
        val viewModel = (context as? EditorNavigationListener)?.getEditorViewModel() ?: return
        com.facebook.appevents.j_2.D(viewModel.tool, findViewTreeLifecycleOwner() ?: return) { setTool(it) }
    }
}
