package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.view.GraphicView
import ixvelio.app.remove.screen.photoeditor.view.OptionRow
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import text.TextListener

/**
 * The text menu: the default tab places a text on the graphic layer, the colour and size tabs
 * restyle the last one placed.
 */
class TextMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = OptionRow(context)
    private val options = OptionRow(context)
    private var listener: TextListener? = null

    init {
        orientation = VERTICAL
        addView(tabs)
        addView(options)
        val colors = listOf(Color.WHITE, Color.BLACK, Color.CYAN, Color.BLUE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.GREEN, Color.MAGENTA, Color.RED, Color.YELLOW)
        val tabList = listOf(
            R.string.editor_tool_text_tab_title_default to { showDefault() },
            R.string.editor_tool_text_tab_title_colorful to {
                showOptions(colors.map { color -> "\u25A0" to { graphics().lastText()?.setTextColor(color) } })
                colors.forEachIndexed { i, color -> (options.items.getChildAt(i) as TextView).setTextColor(color) }
            },
            R.string.editor_tool_text_tab_title_size to {
                showOptions((16..36 step 2).map { size -> "$size" to { graphics().lastText()?.textSize = size.toFloat() } })
            },
        )
        tabList.forEach { (title, show) -> tabs.add(context.getString(title), 0, title) { tabs.select(title); show() } }
        tabs.select(tabList.first().first)
        showDefault()
    }

    /** Shows the config's tabs: the default tab adds a text, the others style the last text. */
    fun setTextMenu(config: textmenu.TextMenuConfig) {
        tabs.clear()
        config.tabs.forEach { tab ->
            tabs.add(context.getString(tab.title), 0, tab.title) {
                tabs.select(tab.title)
                if (tab.styles.isEmpty()) showDefault()
                else showOptions(tab.styles.map { style ->
                    (style.size?.toInt()?.toString() ?: "\u25A0") to {
                        graphics().lastText()?.let { text -> style.size?.let { text.textSize = it }; style.color?.let { text.setTextColor(it) } }
                    }
                })
            }
        }
        tabs.select(config.tabs.first().title)
        showDefault()
    }

    fun setTextListener(listener: TextListener) {
        this.listener = listener
    }

    private fun showDefault() = showOptions(listOf(context.getString(R.string.editor_tool_text_add) to {
        graphics().addText(context.getString(R.string.editor_tool_text_default))
    }))

    private fun showOptions(list: List<Pair<String, () -> Unit>>) {
        options.clear()
        list.forEach { (label, action) -> options.add(label, 0, label, action) }
    }

    private fun graphics(): GraphicView = rootView.findViewById<SnapPhotoEditorView>(R.id.snapPhotoEditorView).graphicView
}
