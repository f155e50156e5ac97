/*
 * Builds one OptionRow entry per sticker resource id, using the id as both the top icon and the
 * tag, with no label text, and a click hands that id to the controller's callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import android.content.Context
import app.dialog.ViewFactoryLambda
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** A page of stickers. */
class StickerPage(context: Context, stickers: List<Int>) : OptionRow(context) {
    /**
     * Lazy, so it is first built by a click, since only the click lambdas read it.
     */
    private val controller by lazy { ViewFactoryLambda(this, 10).invoke() as StickerItemEpoxyController }

    init {
        stickers.forEach { sticker -> add("", sticker, sticker) { controller.callbacks?.invoke(sticker) } }
    }
}
