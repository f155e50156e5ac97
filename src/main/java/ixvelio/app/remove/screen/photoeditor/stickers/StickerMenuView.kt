package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import editor.EditorViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.view.OptionRow
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView

interface StickerListener {
    fun getEditorViewModel(): EditorViewModel
}

/** The sticker menu: a tap places the sticker on the editor's graphic layer. */
class StickerMenuView(context: Context, attrs: AttributeSet? = null) : OptionRow(context, attrs) {
    private var listener: StickerListener? = null

    init {
        listOf(R.drawable.sticker_heart, R.drawable.sticker_star, R.drawable.sticker_sun).forEach { sticker ->
            add("", sticker, sticker) {
                rootView.findViewById<SnapPhotoEditorView>(R.id.snapPhotoEditorView).graphicView.addSticker(sticker)
            }
        }
    }

    fun setStickerListener(listener: StickerListener) {
        this.listener = listener
    }
}
