/*
 * Maps a slider position from 0 to 100 onto the main parameter of a GPUImage filter. The factory
 * of chooses a setter by the filter's class. The setter scales the fraction p linearly into that
 * filter's own range. adjust divides the position by 100 and calls the setter. Filters with no
 * case get null, so callers must check for null before they adjust. The adjuster changes the
 * filter object it was made with, so the change shows wherever that instance is drawn.
 */
package gpufilter

import android.opengl.Matrix
import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * Sets a filter's main value from a slider position of 0 to 100. [of] gives none for a filter
 * without a value to set.
 */
class FilterAdjuster private constructor(val filter: GPUImageFilter, private val setter: (Float) -> Unit) {

    // Example: 50 gives p = 0.5, and for brightness range(0.5, -1, 1) = 0. Positions outside 0–100
    // are not clamped, so they produce values beyond the range.
    fun adjust(percent: Float) = setter(percent / 100f)

    companion object {
        // Linear interpolation: p = 0 gives start and p = 1 gives end. For example, range(0.25, 0,
        // 2) = 0.5.
        private fun range(p: Float, start: Float, end: Float) = start + (end - start) * p

        fun of(filter: GPUImageFilter): FilterAdjuster? {
            // Cases are tried top to bottom, and an instance takes the first class it matches.
            // Some setters pass p through unscaled. Integer settings truncate: posterize at 50
            // gives range(0.5, 1, 50) = 25.5, which becomes 25 levels. Color balance sets red
            // midtones to p and green to p/2, so 100 gives [1, 0.5, 0].
            val setter: ((Float) -> Unit) = when (filter) {
                is GPUImageBrightnessFilter -> { p -> filter.setBrightness(range(p, -1f, 1f)) }
                is GPUImageContrastFilter -> { p -> filter.setContrast(range(p, 0f, 2f)) }
                is GPUImageSaturationFilter -> { p -> filter.setSaturation(range(p, 0f, 2f)) }
                is GPUImageSharpenFilter -> { p -> filter.setSharpness(range(p, -4f, 4f)) }
                is GPUImageWhiteBalanceFilter -> { p -> filter.setTemperature(range(p, 2000f, 8000f)) }
                is GPUImageVignetteFilter -> { p -> filter.setVignetteStart(range(p, 0f, 1f)) }
                is GPUImageHazeFilter -> { p -> filter.setDistance(range(p, -.3f, .3f)) }
                is GPUImageGammaFilter -> { p -> filter.setGamma(range(p, 0f, 3f)) }
                is GPUImageHueFilter -> { p -> filter.setHue(range(p, 0f, 360f)) }
                is GPUImagePixelationFilter -> { p -> filter.setPixel(range(p, 1f, 100f)) }
                is GPUImageHighlightShadowFilter -> { p -> filter.setShadows(range(p, 0f, 1f)) }
                is GPUImageZoomBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 2.5f)) }
                is GPUImageKuwaharaFilter -> { p -> filter.setRadius(range(p, 0f, 10f).toInt()) }
                is GPUImageMonochromeFilter -> { p -> filter.setIntensity(p) }
                is GPUImageGaussianBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 1f)) }
                is GPUImageBulgeDistortionFilter -> { p -> filter.setScale(range(p, -1f, 1f)) }
                is GPUImageBoxBlurFilter -> { p -> filter.setBlurSize(range(p, 0f, 1f)) }
                is GPUImageColorBalanceFilter -> { p -> filter.setMidtones(floatArrayOf(range(p, 0f, 1f), range(p / 2, 0f, 1f), 0f)) }
                is GPUImagePosterizeFilter -> { p -> filter.setColorLevels(range(p, 1f, 50f).toInt()) }
                is GPUImageSolarizeFilter -> { p -> filter.setThreshold(p) }
                is GPUImageToonFilter -> { p -> filter.setThreshold(range(p, 0f, 1f)) }
                is GPUImageSmoothToonFilter -> { p -> filter.setBlurSize(range(p, 0f, 1f)) }
                is GPUImageEmbossFilter -> { p -> filter.setIntensity(range(p, 0f, 4f)) }
                is GPUImageLuminanceThresholdFilter -> { p -> filter.setThreshold(p) }
                is GPUImageExposureFilter -> { p -> filter.setExposure(range(p, -10f, 10f)) }
                is GPUImageTransformFilter -> { p ->
                    val transform = FloatArray(16)
                    // Rotates about the z axis by 360·p degrees, so 25 gives 90°, while 0 and 100
                    // both leave the image unturned.
                    Matrix.setRotateM(transform, 0, 360 * p, 0f, 0f, 1f)
                    filter.setTransform3D(transform)
                }
                is GPUImageSwirlFilter -> { p -> filter.setAngle(range(p, 0f, 2f)) }
                is GPUImageBilateralBlurFilter -> { p -> filter.setDistanceNormalizationFactor(range(p, 0f, 15f)) }
                is GPUImageGlassSphereFilter -> { p -> filter.setRadius(p) }
                is GPUImageSphereRefractionFilter -> { p -> filter.setRadius(p) }
                is GPUImageCrosshatchFilter -> { p -> filter.setCrossHatchSpacing(range(p, .01f, .06f)) }
                is GPUImageRGBFilter -> { p -> filter.setRed(range(p, 0f, 2f)) }
                is GPUImageHalftoneFilter -> { p -> filter.setFractionalWidthOfAPixel(range(p, 0f, .05f)) }
                else -> return null
            }
            // Reached only when a case matched; the else branch has already returned null.
            return FilterAdjuster(filter, setter)
        }
    }
}
