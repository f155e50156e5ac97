/*
 * Stand-in for GPUImage's OpenGL rendering (GPUImage.getBitmapWithFilterApplied and its GL
 * surface): Robolectric has no GL context, so the image is handed back as it is, without the
 * filter's shader. The GPUImage filter objects themselves are the real library's.
 */
package gpurender

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

object FilterRenderer {
    fun render(bitmap: Bitmap, filter: GPUImageFilter?): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
}
