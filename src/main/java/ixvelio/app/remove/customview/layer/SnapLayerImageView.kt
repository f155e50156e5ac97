/*
 * Draws a set of subject layers keyed by id, each fitted and centred with `fitMatrix`. `addLayer`
 * adds or replaces layers, and each change triggers a redraw. A tap is turned into `onLayerClick`
 * for the topmost layer whose frame contains it. Selected layers get a cyan outline drawn around
 * `contentRect`, which is the frame of the first layer.
 */
package ixvelio.app.remove.customview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.customview.fitMatrix
import ixvelio.app.remove.screen.removebg.editbackground.ObjectLayer

/** Shows the subject layers, centred; a tap on a layer reports it, the selected one is outlined. */
class SnapLayerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface Listener {
        fun onLayerClick(layerId: String)
        fun onLayerPositionChange(
            layerId: String, previousPos: Float, previousScale: Float, previousRotation: Float,
            newPos: Float, newScale: Float, newRotation: Float,
        )
    }

    /**
     * Insertion order is drawing order, so later layers are drawn over earlier ones; replacing an
     * id keeps its original place.
     */
    private val layers = LinkedHashMap<String, ObjectLayer>()
    private var listener: Listener? = null
    private val outline = Paint().apply { color = Color.CYAN; style = Paint.Style.STROKE; strokeWidth = 4f }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Adds [layer], or replaces the layer with its id. */
    fun addLayer(layer: ObjectLayer) {
        layers[layer.id] = layer
        invalidate()
    }

    /** Where the first layer is shown, in view pixels. */
    fun contentRect(): RectF? = layers.values.firstOrNull()?.let { layer ->
        RectF(0f, 0f, layer.bitmap.width.toFloat(), layer.bitmap.height.toFloat())
            .also { fitMatrix(layer.bitmap.width, layer.bitmap.height, width, height).mapRect(it) }
    }

    override fun onDraw(canvas: Canvas) {
        layers.values.forEach { layer ->
            val matrix = fitMatrix(layer.bitmap.width, layer.bitmap.height, width, height)
            canvas.drawBitmap(layer.bitmap, matrix, null)
            // The outline uses `contentRect`, the frame of the first layer in the map.
            if (layer.selected) contentRect()?.let { canvas.drawRect(it, outline) }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // Searching from the end picks the topmost layer when frames overlap; the test uses
            // the fitted frame, so transparent pixels inside it count as hits.
            layers.values.lastOrNull { layer ->
                RectF(0f, 0f, layer.bitmap.width.toFloat(), layer.bitmap.height.toFloat())
                    .also { fitMatrix(layer.bitmap.width, layer.bitmap.height, width, height).mapRect(it) }
                    .contains(event.x, event.y)
            }?.let { listener?.onLayerClick(it.id) }
        }
        // Taking every event, including ACTION_DOWN, is what makes the view receive the ACTION_UP
        // that reports the tap.
        return true
    }
}
