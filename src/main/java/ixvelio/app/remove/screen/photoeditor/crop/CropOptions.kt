package ixvelio.app.remove.screen.photoeditor.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.annotation.DrawableRes
import editor.EditorViewModel

/** A choice of the crop menu. */
sealed class CropOption(@DrawableRes val icon: Int, val label: String)

/**
 * Options are objects, matched by identity in cropBitmap.
 */
object CropFree : CropOption(0, "Free")
object CropOriginal : CropOption(0, "Original")
object CropRotateLeft : CropOption(0, "Rotate left")
object CropRotateRight : CropOption(0, "Rotate right")
object CropFlipHorizontal : CropOption(0, "Flip H")
object CropFlipVertical : CropOption(0, "Flip V")
object CropFit : CropOption(0, "Fit")

/** A fixed ratio of [titleWidth] to [titleHeight]. */
data class CropRatio(
    @DrawableRes val drawableRes: Int,
    val titleWidth: Int,
    val titleHeight: Int,
    val title: String,
) : CropOption(drawableRes, title)

interface CropListener {
    fun getEditorViewModel(): EditorViewModel
}

/**
 * Applies the chosen steps in order: rotations and flips add up; the last ratio choice crops the
 * centre to that ratio, while free, original and fit keep the whole image.
 */
fun cropBitmap(bitmap: Bitmap, steps: List<CropOption>): Bitmap {
    val matrix = Matrix()
    steps.forEach {
        when (it) {
            // Each post step applies after the earlier ones, so rotating then flipping differs
            // from the reverse.
            CropRotateLeft -> matrix.postRotate(-90f)
            CropRotateRight -> matrix.postRotate(90f)
            CropFlipHorizontal -> matrix.postScale(-1f, 1f)
            CropFlipVertical -> matrix.postScale(1f, -1f)
            else -> Unit
        }
    }
    // With a rotation the new bitmap swaps width and height.
    val turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    // Only the last of ratio, free, original and fit counts. If it is not a ratio the whole turned
    // image is returned.
    val ratio = steps.lastOrNull { it is CropRatio || it == CropFree || it == CropOriginal || it == CropFit } as? CropRatio
        ?: return turned
    // Integer maths on 1000x800 at 16:9: width is min(1000, 1422) = 1000, height is min(800, 562)
    // = 562, taken from y = 119. A zero in the ratio throws ArithmeticException.
    val width = minOf(turned.width, turned.height * ratio.titleWidth / ratio.titleHeight)
    val height = minOf(turned.height, turned.width * ratio.titleHeight / ratio.titleWidth)
    return Bitmap.createBitmap(turned, (turned.width - width) / 2, (turned.height - height) / 2, width, height)
}
