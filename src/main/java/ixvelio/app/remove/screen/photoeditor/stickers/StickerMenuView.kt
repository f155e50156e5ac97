/*
 * Builds a tab row plus one StickerPage for each entry in pages, with both keyed by the tab's
 * title string resource. A tab tap calls the controller's callbacks with that title. showTab marks
 * the tab and hides every page except the one for that title.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.dialog.ViewFactoryLambda
import editor.EditorViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPage
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

interface StickerListener {
    fun getEditorViewModel(): EditorViewModel
}

/** The sticker menu: a tab per sticker page; a tap on a sticker places it on the editor's graphic layer. */
class StickerMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = OptionRow(context)
    /**
     * mapOf keeps insertion order, so the tabs and pages follow this list and shapes comes first.
     */
    private val pages = mapOf(
        R.string.editor_sticker_tab_shapes to StickerPage(context, listOf(R.drawable.sticker_heart, R.drawable.sticker_star)),
        R.string.editor_sticker_tab_nature to StickerPage(context, listOf(R.drawable.sticker_sun)),
    )
    /**
     * Created lazily from ViewFactoryLambda with 9 and cast, on the first tab tap.
     */
    private val controller by lazy { ViewFactoryLambda(this, 9).invoke() as StickerTabEpoxyController }
    private var listener: StickerListener? = null

    init {
        orientation = VERTICAL
        addView(tabs)
        pages.forEach { (title, page) ->
            tabs.add(context.getString(title), 0, title) { controller.callbacks?.invoke(title) }
            // The pages are added below the tab row in map order, each one right after its tab is
            // created.
            addView(page)
        }
        // Opens on the first tab, which hides every other page from the start.
        showTab(pages.keys.first())
    }

    /** Shows the page of the tab titled [title]. */
    fun showTab(title: Int) {
        tabs.select(title)
        // A title missing from pages hides every page.
        pages.forEach { (pageTitle, page) -> page.isVisible = pageTitle == title }
    }

    fun setStickerListener(listener: StickerListener) {
        this.listener = listener
    }
}
