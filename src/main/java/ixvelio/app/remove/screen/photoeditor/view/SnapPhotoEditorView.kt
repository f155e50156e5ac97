/*
 * Stacks the shown image under a GraphicView whose stickers and texts are each centred. setFilter
 * re-renders the stored bitmap through FilterRenderer. capture yields a tool's output: a crop by
 * the view model's steps, a filter render, or a copy with the graphic layer drawn on it.
 * setGraphicListener needs the view-tree lifecycle owner, so it registers nothing before the view
 * is attached.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import gpurender.FilterRenderer
import graphic.GraphicListener
import ixvelio.app.remove.screen.photoeditor.crop.cropBitmap
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The layer of placed stickers and texts. */
class GraphicView(context: Context) : FrameLayout(context) {
    fun getGraphicContainer(): ViewGroup = this

    fun hasGraphics(): Boolean = childCount > 0

    fun addSticker(drawableRes: Int) = addView(ImageView(context).apply { setImageResource(drawableRes) }, centered())

    fun addText(text: String) = addView(TextView(context).apply { this.text = text; textSize = 24f }, centered())

    /**
     * Walks the children from last added to first, so the newest text wins: for [text A, sticker,
     * text B] it returns B, and it returns null when no text is placed.
     */
    fun lastText(): TextView? = (childCount - 1 downTo 0).map(::getChildAt).firstOrNull { it is TextView } as TextView?

    private fun centered() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}

/** The editor's canvas: the image with the filter over it, and the graphic layer on top. */
class SnapPhotoEditorView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context)
    val graphicView = GraphicView(context)

    /** This view and its graphic layer, as the canvas sizing reads them. */
    val editor get() = this
    val graphicContainer: ViewGroup get() = graphicView
    private var listener: GraphicListener? = null
    private var bitmap: Bitmap? = null
    var filter: GPUImageFilter? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(graphicView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setFilter(filter: GPUImageFilter?) {
        this.filter = filter
        // With no bitmap yet the image is cleared; a null filter shows the bitmap unrendered.
        imageView.setImageBitmap(bitmap?.let { if (filter == null) it else FilterRenderer.render(it, filter) })
    }

    /** Follows the editor: a new image on screen drops the filter and graphics over the old one, as does closing a tool. */
    fun setGraphicListener(listener: GraphicListener) {
        this.listener = listener
        val viewModel = listener.getEditorViewModel()
        val owner = findViewTreeLifecycleOwner() ?: return
        com.facebook.appevents.j_2.D(viewModel.editorStateFlow, owner) {
            // Identity, not equality, decides a new image, so only a different bitmap object drops
            // the graphics and the filter.
            if (viewModel.currentBitmap !== bitmap) {
                bitmap = viewModel.currentBitmap
                graphicView.removeAllViews()
                setFilter(null)
            }
        }
        com.facebook.appevents.j_2.D(viewModel.tool, owner) { if (it == null) graphicView.removeAllViews() }
    }

    /** The tool's result on [bitmap]. */
    fun capture(tool: EditorTool, bitmap: Bitmap): Bitmap? = when (tool) {
        // Without a listener the crop steps are empty.
        EditorTool.CROP -> cropBitmap(bitmap, listener?.getEditorViewModel()?.cropSteps.orEmpty())
        // Both tools render through the one filter field, whichever menu last set it.
        EditorTool.FILTER, EditorTool.ADJUST -> FilterRenderer.render(bitmap, filter)
        // A Canvas needs a mutable bitmap, so a mutable copy is drawn on and the source is left
        // untouched.
        EditorTool.STICKERS, EditorTool.TEXT -> bitmap.copy(Bitmap.Config.ARGB_8888, true).also {
            val canvas = Canvas(it)
            // Maps view coordinates to bitmap pixels: a 2000-wide bitmap under a 1000-wide layer
            // scales by 2, so a sticker at view x 100 lands at pixel 200. Before layout the width
            // is 0 and the layer is drawn unscaled.
            if (graphicView.width > 0) canvas.scale(it.width.toFloat() / graphicView.width, it.height.toFloat() / graphicView.height)
            graphicView.draw(canvas)
        }
    }
}
