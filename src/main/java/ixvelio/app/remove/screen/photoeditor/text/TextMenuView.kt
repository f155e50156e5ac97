/*
 * Stacks a tab row above a TextPage. setTextMenu rebuilds the tabs from the config and opens the
 * first one. Opening a tab marks it selected and fills the page with that tab's styles.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPage
import ixvelio.app.remove.screen.photoeditor.view.OptionRow
import text.TextListener
import textmenu.TextMenuConfig
import textmenu.TextMenuTab

/** The text menu: its tabs, and the page of the open tab. */
class TextMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = OptionRow(context)
    private val page = TextPage(context)
    private var listener: TextListener? = null

    init {
        orientation = VERTICAL
        addView(tabs)
        addView(page)
    }

    fun setTextMenu(config: TextMenuConfig) {
        tabs.clear()
        // Each tab is its own tag, which is what select compares against; an icon of 0 means no
        // drawable is set.
        config.tabs.forEach { tab -> tabs.add(context.getString(tab.title), 0, tab) { showTab(tab) } }
        // first() throws on an empty tab list, so the config must carry at least one tab.
        showTab(config.tabs.first())
    }

    fun setTextListener(listener: TextListener) {
        this.listener = listener
    }

    private fun showTab(tab: TextMenuTab) {
        tabs.select(tab)
        page.setStyles(tab.styles)
    }
}
