/*
 * setStyles clears the row and adds one entry per style, labelled with its size or a square, and
 * tinted with its colour when one is set. A click hands that style to the controller's callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.content.Context
import app.dialog.ViewFactoryLambda
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** A page of text styles; a page without styles offers to add a text. */
class TextPage(context: Context) : OptionRow(context) {
    private val controller by lazy { ViewFactoryLambda(this, 11).invoke() as TextItemEpoxyController }

    fun setStyles(styles: List<TextStyleBuilder>) {
        clear()
        // With no styles a single add-text entry is shown, and its click passes null to the
        // callbacks.
        if (styles.isEmpty()) add(context.getString(R.string.editor_tool_text_add), 0, null) { controller.callbacks?.invoke(null) }
        // toInt truncates, so a size of 18.7 is labelled "18".
        styles.forEach { style ->
            add(style.size?.toInt()?.toString() ?: "\u25A0", 0, style) { controller.callbacks?.invoke(style) }
                .apply { style.color?.let(::setTextColor) }
        }
    }
}
