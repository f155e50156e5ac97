/*
 * Stacks a background view under a subject layer view in one frame and lets the background's blur
 * be previewed without changing the stored layer. BackgroundTransformView draws its layer inside
 * the subject view's content rectangle with a live blur value. setBackground resets that blur to
 * the layer's own value and notifies the host, while setBlur only redraws. currentTransform
 * combines the stored layer with the live blur.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundLayer

/** Draws the background behind the subject; the blur can change live while the slider moves. */
class BackgroundTransformView(context: Context, private val host: EditBackgroundView) : View(context) {
    var layer: BackgroundLayer? = null
        private set
    var blur = 0f
        private set

    fun setBackground(layer: BackgroundLayer) {
        this.layer = layer
        // A new layer discards any blur the slider set but that was never saved.
        blur = layer.blur
        invalidate()
        host.onBackgroundTransform()
    }

    fun setBlur(value: Float) {
        blur = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val layer = layer ?: return
        // Nothing is drawn until a layer is set and the subject view reports a content rectangle;
        // the background is sized to that rectangle, not to this view.
        val rect = host.getObjectLayerView().contentRect() ?: return
        canvas.save()
        canvas.translate(rect.left, rect.top)
        layer.copy(blur = blur).draw(canvas, rect.width().toInt(), rect.height().toInt())
        canvas.restore()
    }
}

/** The edit-background canvas: the background under the subject layers. */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val backgroundView = BackgroundTransformView(context, this)
    private val objectLayerView = SnapLayerImageView(context)
    private var transformListener: ((BackgroundLayer?) -> Unit)? = null
    val backgroundTransformListener get() = transformListener

    init {
        // Added first, so the frame draws it under the subject view.
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(objectLayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getBackgroundTransformView() = backgroundView

    fun getObjectLayerView() = objectLayerView

    fun setBackgroundTransformListener(listener: (BackgroundLayer?) -> Unit) {
        transformListener = listener
    }

    /** The blur to keep once the slider is let go. */
    fun saveBlurValue() = backgroundView.blur

    /** While held, the subject shows without the new background. */
    fun showOriginal(show: Boolean) {
        // INVISIBLE keeps the view in the layout, so the background reappears in the same place.
        backgroundView.visibility = if (show) INVISIBLE else VISIBLE
    }

    internal fun onBackgroundTransform() {
        app.dialog.ViewFactoryLambda(this, 14).invoke()
    }

    /**
     * currentTransform returns null when no background has been set.
     */
    companion object {
        @JvmStatic
        fun currentTransform(view: EditBackgroundView): BackgroundLayer? =
            view.backgroundView.layer?.copy(blur = view.backgroundView.blur)
    }
}
