package textmenu

import androidx.annotation.StringRes
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** A tab of the text menu. */
data class TextMenuTab(@StringRes val title: Int, val styles: List<TextStyleBuilder>, val name: String)

/** The text menu's tabs. */
data class TextMenuConfig(val tabs: List<TextMenuTab>)

/**
 * DEFAULT_TAB has an empty styles list, so it offers no restyling; its name is "Default".
 */
object TextMenuDefaults {
    /** The tab that adds a text. */
    val DEFAULT_TAB = TextMenuTab(ixvelio.app.remove.R.string.editor_tool_text_tab_title_default, emptyList(), "Default")
}
