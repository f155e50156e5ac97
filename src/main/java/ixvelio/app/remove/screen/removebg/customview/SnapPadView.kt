/*
 * Renders a cut-out from an original bitmap, a mask and a stack of brush strokes, and turns
 * touches into new strokes in image pixels. BrushImageView rebuilds the whole rendered bitmap from
 * every undo stroke on each refresh, so undo and redo only move strokes between two stacks and
 * refresh. While a finger moves, MiniMapView shows an enlarged square of the rendered image around
 * the touch point; lifting the finger hides it and fires onStroke. SnapPadView wraps the brush
 * view and forwards its settings, stacks and listeners.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import editor.Brush
import editor.BrushPath
import editor.CutoutRenderer
import ixvelio.app.remove.customview.fitMatrix
import java.util.Stack

/** Shows the cut-out and takes the brush strokes on its mask; each stroke is one undo step. */
class BrushImageView(context: Context) : View(context) {
    /**
     * The stacks are held by reference, so after setBrushStacks the caller's own stacks are the
     * ones strokes are pushed to and popped from.
     */
    var undoPaths = Stack<BrushPath>()
    var redoPaths = Stack<BrushPath>()
    /**
     * brush and sizePx only affect strokes started afterwards, because each stroke stores its own
     * brush and radius.
     */
    var brush = Brush.ERASE
    var sizePx = 40f
    var original: Bitmap? = null
    var mask: Bitmap? = null
    var rendered: Bitmap? = null
        private set
    var onStroke: (() -> Unit)? = null
    var miniMap: MiniMapView? = null

    fun refresh() {
        val original = original
        val mask = mask
        // Rendering needs both bitmaps; with either missing the view draws nothing and ignores
        // touches.
        rendered = if (original != null && mask != null) CutoutRenderer.render(original, mask, undoPaths) else null
        invalidate()
    }

    private fun matrix(image: Bitmap): Matrix = fitMatrix(image.width, image.height, width, height)

    override fun onDraw(canvas: Canvas) {
        rendered?.let { canvas.drawBitmap(it, matrix(it), null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = rendered ?: return false
        val matrix = matrix(image)
        // The inverse maps a touch from view coordinates to image coordinates.
        val inverse = Matrix().also { matrix.invert(it) }
        val point = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The size is in screen pixels; the stroke is kept in image pixels.
                undoPaths.push(BrushPath(brush, inverse.mapRadius(sizePx)))
                // A new stroke clears redo, so undone strokes can no longer be brought back.
                redoPaths.clear()
            }
            // Moves and the lift only extend an existing stroke; any other action is left
            // unhandled.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> if (undoPaths.isEmpty()) return false
            else -> return false
        }
        // Points are kept as flat x, y pairs in image pixels, and the lift point is added as well.
        undoPaths.peek().points.apply { add(point[0]); add(point[1]) }
        refresh()
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            miniMap?.visibility = GONE
            onStroke?.invoke()
        } else {
            miniMap?.show(rendered, point[0], point[1])
        }
        return true
    }
}

/** A magnified view of the cut-out around the finger while it brushes. */
class MiniMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var image: Bitmap? = null
    private val region = Rect()

    fun show(image: Bitmap?, x: Float, y: Float) {
        this.image = image ?: return
        // The square is a quarter of the image's shorter side across, never under 2 pixels; for an
        // 800×600 image the radius is 75, so 150×150 image pixels around the point fill the view.
        val radius = maxOf(1, minOf(image.width, image.height) / 8)
        region.set(x.toInt() - radius, y.toInt() - radius, x.toInt() + radius, y.toInt() + radius)
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        image?.let { canvas.drawBitmap(it, region, Rect(0, 0, width, height), null) }
    }
}

/** The main editor's brush pad. */
class SnapPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val brushImageView = BrushImageView(context)

    init {
        addView(brushImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getBrushImageView() = brushImageView

    fun setImage(original: Bitmap, mask: Bitmap) {
        brushImageView.original = original
        brushImageView.mask = mask
        brushImageView.refresh()
    }

    fun setBrush(brush: Brush) {
        brushImageView.brush = brush
    }

    fun setSizePx(size: Float) {
        brushImageView.sizePx = size
    }

    fun setBrushStacks(undo: Stack<BrushPath>, redo: Stack<BrushPath>) {
        brushImageView.undoPaths = undo
        brushImageView.redoPaths = redo
        brushImageView.refresh()
    }

    fun undo() = move(brushImageView.undoPaths, brushImageView.redoPaths)

    fun redo() = move(brushImageView.redoPaths, brushImageView.undoPaths)

    /**
     * An empty source stack leaves everything unchanged, so undo with no strokes does nothing.
     */
    private fun move(from: Stack<BrushPath>, to: Stack<BrushPath>) {
        if (from.isEmpty()) return
        to.push(from.pop())
        brushImageView.refresh()
    }

    fun setOnBrushChangeListener(listener: () -> Unit) {
        brushImageView.onStroke = listener
    }

    fun setMiniMapView(miniMap: MiniMapView) {
        brushImageView.miniMap = miniMap
    }

    /** Hands the cut-out with the strokes to [callback], when there is an image. */
    fun requestResult(callback: (Bitmap) -> Unit) {
        // Refreshing first makes the result match the current stacks; callback is not called when
        // either bitmap is missing.
        brushImageView.refresh()
        brushImageView.rendered?.let(callback)
    }

    fun refresh() = brushImageView.refresh()
}
