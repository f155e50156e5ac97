package app.callbacks

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView

/** Callbacks of an editor menu view; kind says which menu: 20 a filter chosen, 21 a sticker tab chosen. */
class ViewCallbackLambda(@JvmField val view: Any, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Any kind other than 20 is taken as the sticker menu, and item must then be an Int.
        when (kind) {
            20 -> (view as FilterMenuView).selectFilter(item as FilterItem)
            else -> (view as StickerMenuView).showTab(item as Int)
        }
    }
}
