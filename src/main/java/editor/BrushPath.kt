package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** The brushes of the main editor, in the order of its tabs. */
enum class Brush { ERASE, RESTORE }

/** One stroke on the mask, in image pixels: erase clears the mask, restore fills it again. */
class BrushPath(val brush: Brush, val size: Float) {
    /**
     * Flat x, y pairs [x0, y0, x1, y1, …], so the count must be even.
     */
    val points = ArrayList<Float>()

    fun draw(canvas: Canvas) {
        if (points.isEmpty()) return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = size
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.BLACK
            // CLEAR makes stroked pixels transparent; SRC paints opaque black, whose alpha fills
            // the mask again.
            xfermode = PorterDuffXfermode(if (brush == Brush.ERASE) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC)
        }
        val path = Path().apply { moveTo(points[0], points[1]) }
        // Example: 6 values give a move to point 0, then lines to points 1 and 2.
        for (i in 2 until points.size step 2) path.lineTo(points[i], points[i + 1])
        // A tap is a path of one point, drawn as a dot.
        if (points.size == 2) path.lineTo(points[0] + 0.01f, points[1])
        canvas.drawPath(path, paint)
    }
}

/** Composes the cut-out: the source image shown where the mask (the cut-out's alpha, after the strokes) is. */
object CutoutRenderer {
    fun mask(mask: Bitmap, paths: List<BrushPath>): Bitmap {
        // Draws on a mutable ARGB_8888 copy, so the given mask is left unchanged.
        val out = mask.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        paths.forEach { it.draw(canvas) }
        return out
    }

    fun render(original: Bitmap, mask: Bitmap, paths: List<BrushPath>): Bitmap {
        val out = mask(mask, paths)
        // SRC_IN keeps the original only where the mask has alpha. It is drawn at 0,0, so both
        // bitmaps need the same size.
        Canvas(out).drawBitmap(original, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        return out
    }
}
