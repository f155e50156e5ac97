package removebg

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.abs

/**
 * Stand-in for the backend's remove-background call (an AI service not to be had here): it works
 * on the image it receives, making transparent the background that touches the image's edges,
 * i.e. the pixels joined to the border whose colour is within [tolerance] of the border's mean colour.
 */
class LocalBackgroundRemover(private val tolerance: Int = 48) : BackgroundRemover {

    override suspend fun removeBackground(image: Bitmap): Bitmap {
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        val border = (0 until width).flatMap { listOf(it, (height - 1) * width + it) } +
            (0 until height).flatMap { listOf(it * width, it * width + width - 1) }
        val mean = intArrayOf(16, 8, 0).map { shift -> border.sumOf { (pixels[it] shr shift) and 0xFF } / border.size }
        fun isBackground(color: Int) = intArrayOf(16, 8, 0).withIndex().all { (i, shift) -> abs(((color shr shift) and 0xFF) - mean[i]) <= tolerance }
        val seen = BooleanArray(pixels.size)
        val queue = ArrayDeque(border.filter { isBackground(pixels[it]) })
        queue.forEach { seen[it] = true }
        while (queue.isNotEmpty()) {
            val index = queue.removeFirst()
            pixels[index] = Color.TRANSPARENT
            val x = index % width
            listOfNotNull(
                (index - 1).takeIf { x > 0 }, (index + 1).takeIf { x < width - 1 },
                (index - width).takeIf { it >= 0 }, (index + width).takeIf { it < pixels.size },
            ).filter { !seen[it] && isBackground(pixels[it]) }.forEach { seen[it] = true; queue.add(it) }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }
}
