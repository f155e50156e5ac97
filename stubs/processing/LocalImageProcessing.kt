/*
 * The backend stand-in's AI image processing (restoration, sky wizard, anime), which no served package
 * does; BackendServer runs it on the image it receives. Restoration and the sky wizard stretch each
 * colour channel's range to the full range; anime reduces each channel to four tones. The video is a
 * wipe from the received image to the result, written as Motion-JPEG AVI.
 */
package processing

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

object LocalImageProcessing {
    /** The result image (PNG) and the video (AVI) of [feature]'s processing of [source]. */
    fun process(feature: String, source: Bitmap): Pair<ByteArray, ByteArray> {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height).also { source.getPixels(it, 0, width, 0, 0, width, height) }
        val result = if (feature == "anime") pixels.map { posterize(it) } else stretch(pixels)
        val image = ByteArrayOutputStream().also { bitmap(result.toIntArray(), width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val frames = (0 until FRAMES).map { frame ->
            val edge = width * frame / (FRAMES - 1)
            val wipe = IntArray(width * height) { if (it % width < edge) result[it] else pixels[it] }
            ByteArrayOutputStream().also { bitmap(wipe, width, height).compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        }
        return image to avi(frames, width, height)
    }

    private fun bitmap(pixels: IntArray, width: Int, height: Int) = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)

    private fun posterize(pixel: Int): Int {
        fun tone(channel: Int) = channel / 64 * 85
        return (pixel and 0xFF000000.toInt()) or (tone(pixel shr 16 and 255) shl 16) or (tone(pixel shr 8 and 255) shl 8) or tone(pixel and 255)
    }

    private fun stretch(pixels: IntArray): List<Int> {
        val shifts = intArrayOf(16, 8, 0)
        val low = shifts.map { s -> pixels.minOf { it shr s and 255 } }
        val high = shifts.map { s -> pixels.maxOf { it shr s and 255 } }
        return pixels.map { pixel ->
            shifts.indices.fold(pixel and 0xFF000000.toInt()) { out, i ->
                val range = (high[i] - low[i]).coerceAtLeast(1)
                out or (((pixel shr shifts[i] and 255) - low[i]) * 255 / range shl shifts[i])
            }
        }
    }

    /** A Motion-JPEG AVI of [frames] at [FPS] frames a second. */
    private fun avi(frames: List<ByteArray>, width: Int, height: Int): ByteArray {
        val padded = frames.map { it.size + it.size % 2 }
        val moviSize = 4 + padded.sumOf { 8 + it }
        val size = 4 + (12 + 64 + 12 + 64 + 48) + (8 + moviSize) + (8 + 16 * frames.size)
        val out = ByteBuffer.allocate(8 + size).order(ByteOrder.LITTLE_ENDIAN)
        fun tag(name: String) = out.put(name.toByteArray())
        fun ints(vararg values: Int) = values.forEach { out.putInt(it) }
        tag("RIFF"); ints(size); tag("AVI ")
        tag("LIST"); ints(4 + 64 + 12 + 64 + 48); tag("hdrl")
        tag("avih"); ints(56, 1_000_000 / FPS, 0, 0, 0x10, frames.size, 0, 1, frames.maxOf { it.size }, width, height, 0, 0, 0, 0)
        tag("LIST"); ints(4 + 64 + 48); tag("strl")
        tag("strh"); ints(56); tag("vids"); tag("MJPG"); ints(0, 0, 0, 1, FPS, 0, frames.size, frames.maxOf { it.size }, -1, 0)
        out.putShort(0).putShort(0).putShort(width.toShort()).putShort(height.toShort())
        tag("strf"); ints(40, 40, width, height); out.putShort(1).putShort(24); tag("MJPG"); ints(width * height * 3, 0, 0, 0, 0)
        tag("LIST"); ints(moviSize); tag("movi")
        val offsets = frames.indices.map { i -> 4 + padded.take(i).sumOf { 8 + it } }
        frames.forEachIndexed { i, frame -> tag("00dc"); ints(frame.size); out.put(frame); if (padded[i] > frame.size) out.put(0) }
        tag("idx1"); ints(16 * frames.size)
        frames.forEachIndexed { i, frame -> tag("00dc"); ints(0x10, offsets[i], frame.size) }
        return out.array()
    }

    private const val FRAMES = 12
    private const val FPS = 6
}
