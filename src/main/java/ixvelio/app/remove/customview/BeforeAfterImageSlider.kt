package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows a before and an after image over each other: the before image left of the divider, the
 * after image right of it. Dragging moves the divider.
 */
class BeforeAfterImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var before: Bitmap? = null
        private set
    var after: Bitmap? = null
        private set

    /** The divider's place, from 0 (all after) to 1 (all before). */
    private var position = 0.5f

    private val dividerPaint = Paint().apply { color = 0xFFFFFFFF.toInt(); strokeWidth = 4f }

    /** Shows the image file at [path] as the before image when [isBefore], else as the after image. */
    fun loadImage(path: String, isBefore: Boolean) {
        // decodeFile gives null for an unreadable file, which clears that image.
        val bitmap = BitmapFactory.decodeFile(path)
        if (isBefore) before = bitmap else after = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Both images are drawn into one frame fitted to after (or to before alone), so they line
        // up only at equal aspect ratios.
        val image = after ?: before ?: return
        // Fit whole and centred: a 2000x1000 image in a 1080x1920 view gives scale 0.54, frame
        // 1080x540, top 690.
        val scale = minOf(width / image.width.toFloat(), height / image.height.toFloat())
        val left = (width - image.width * scale) / 2
        val top = (height - image.height * scale) / 2
        val frame = RectF(left, top, left + image.width * scale, top + image.height * scale)
        after?.let { canvas.drawBitmap(it, null, frame, null) }
        val divider = frame.left + frame.width() * position
        before?.let {
            // save and restore keep the clip off the divider line drawn next.
            canvas.save()
            canvas.clipRect(frame.left, frame.top, divider, frame.bottom)
            canvas.drawBitmap(it, null as Rect?, frame, null)
            canvas.restore()
        }
        canvas.drawLine(divider, frame.top, divider, frame.bottom, dividerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout width is 0 and the division would give NaN.
        if (width == 0) return false
        // Measured against the whole view width; clamped so a drag off the view pins the divider
        // at an end.
        position = (event.x / width).coerceIn(0f, 1f)
        invalidate()
        return true
    }
}
