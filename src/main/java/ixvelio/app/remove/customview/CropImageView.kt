/*
 * Shows a bitmap fitted into the view with a movable and resizable crop rectangle. The rectangle
 * is kept in image pixels. `fitMatrix` maps image to view for drawing, and its inverse maps
 * touches back to image pixels. Each change goes through `setCropRect`, which clips the rectangle
 * to the image, tells `onCropRectChange` and redraws. An image must be set first; until then
 * drawing, touches and crop calls do nothing.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/** The matrix that shows a [width] by [height] image centred and whole in a [viewWidth] by [viewHeight] view. */
fun fitMatrix(width: Int, height: Int, viewWidth: Int, viewHeight: Int): Matrix = Matrix().apply {
    // Uses the smaller ratio so the whole image fits; for a 1000×500 image in a 500×500 view,
    // scale = min(0.5, 1) = 0.5.
    val scale = min(viewWidth / width.toFloat(), viewHeight / height.toFloat())
    setScale(scale, scale)
    // Centres the scaled image: in that example it is 500×250, so it moves by (0, 125) and leaves
    // equal bands above and below.
    postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2)
}

/** Shows an image with a crop rectangle; dragging moves it, dragging near a corner resizes it. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    /** The crop rectangle in image pixels. */
    val cropRect = Rect()
    private var ratio: Pair<Int, Int>? = null
    var onCropRectChange: ((Rect) -> Unit)? = null
    /**
     * Index of the corner being dragged (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right),
     * or -1 to move the whole rectangle.
     */
    private var corner = -1
    /**
     * The previous touch point in image pixels, used to find how far a drag has moved.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val dim = Paint().apply { color = 0x99000000.toInt() }
    private val frame = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }

    fun setImageUriAsync(uri: Uri) {
        // Leaves the current image unchanged when the stream cannot be opened or the data does not
        // decode.
        bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        // A new image starts with the crop covering all of it.
        setCropRect(Rect(0, 0, bitmap!!.width, bitmap!!.height))
    }

    fun setCropRect(rect: Rect) {
        val image = bitmap ?: return
        cropRect.set(rect)
        // `intersect` clips the rectangle to the image; if they do not overlap, the crop falls
        // back to the whole image.
        if (!cropRect.intersect(0, 0, image.width, image.height)) cropRect.set(0, 0, image.width, image.height)
        // The listener gets a copy, so it cannot change `cropRect` itself.
        onCropRectChange?.invoke(Rect(cropRect))
        invalidate()
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        // This call only clears a lock; a ratio is set by `h`.
        if (!fixed) ratio = null
    }

    /** Locks the crop to [x]:[y] and takes the largest such rectangle centred in the image. */
    fun h(x: Int, y: Int) {
        val image = bitmap ?: return
        ratio = x to y
        // For a 1000×800 image at 1:1, width = min(1000, 800) = 800 and height = 800, so left =
        // 100 and top = 0.
        val width = min(image.width.toFloat(), image.height * x / y.toFloat()).toInt()
        val height = (width * y / x.toFloat()).toInt()
        val left = (image.width - width) / 2
        val top = (image.height - height) / 2
        setCropRect(Rect(left, top, left + width, top + height))
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        // Recomputed on each draw, so it follows the current view size.
        val matrix = fitMatrix(image.width, image.height, width, height)
        canvas.drawBitmap(image, matrix, null)
        val shown = RectF(cropRect).also { matrix.mapRect(it) }
        val all = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { matrix.mapRect(it) }
        // These four bands dim the top, bottom, left and right of the image around the crop,
        // without drawing over the crop itself.
        canvas.drawRect(all.left, all.top, all.right, shown.top, dim)
        canvas.drawRect(all.left, shown.bottom, all.right, all.bottom, dim)
        canvas.drawRect(all.left, shown.top, shown.left, shown.bottom, dim)
        canvas.drawRect(shown.right, shown.top, all.right, shown.bottom, dim)
        canvas.drawRect(shown, frame)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = bitmap ?: return false
        // The inverse turns view coordinates into image pixels, so the cropping and corner tests
        // below work in image space.
        val inverse = Matrix().also { fitMatrix(image.width, image.height, width, height).invert(it) }
        val point = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }
        val (x, y) = point[0] to point[1]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The 48 view-pixel touch radius is converted to image pixels, so corners are as
                // easy to grab at any zoom.
                val slop = inverse.mapRadius(48f)
                val corners = listOf(cropRect.left to cropRect.top, cropRect.right to cropRect.top,
                    cropRect.left to cropRect.bottom, cropRect.right to cropRect.bottom)
                // The first corner within the radius on both axes is chosen; with none, `corner`
                // is -1 and the drag moves the rectangle.
                corner = corners.indexOfFirst { abs(it.first - x) < slop && abs(it.second - y) < slop }
            }
            MotionEvent.ACTION_MOVE -> {
                val rect = Rect(cropRect)
                if (corner < 0) {
                    // Moves by the distance since the last event; the next offset pushes it back
                    // inside the image, e.g. left = -20 shifts it right by 20.
                    rect.offset((x - lastX).toInt(), (y - lastY).toInt())
                    rect.offset(maxOf(0, -rect.left) - maxOf(0, rect.right - image.width),
                        maxOf(0, -rect.top) - maxOf(0, rect.bottom - image.height))
                } else {
                    // Even indices are the left-hand corners.
                    if (corner % 2 == 0) rect.left = x.toInt() else rect.right = x.toInt()
                    val ratio = ratio
                    // With a locked ratio, the height comes from the new width, so the y of the
                    // finger is ignored and the opposite edge stays fixed.
                    val newY = if (ratio == null) y.toInt() else {
                        val height = rect.width() * ratio.second / ratio.first
                        if (corner < 2) rect.bottom - height else rect.top + height
                    }
                    if (corner < 2) rect.top = newY else rect.bottom = newY
                    // An empty or flipped rectangle is dropped; `lastX` and `lastY` are also not
                    // updated in that case.
                    if (rect.width() < 1 || rect.height() < 1) return true
                }
                setCropRect(rect)
            }
        }
        // Stored in image pixels, including on ACTION_DOWN, so the first move measures its
        // distance from where the finger went down.
        lastX = x
        lastY = y
        return true
    }
}
