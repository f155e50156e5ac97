/*
 * Lists the filters the editor's menu offers and builds the GPUImage filter for each. createFilter
 * makes a new instance on every call, so adjusting one use leaves every other use unchanged. Some
 * entries set starting values, and the others take the library's defaults. FILTER_GROUP chains
 * several filters into one.
 */
package gpufilter

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.*

/** The filters of the editor's menu, each made by its GPUImage filter. */
enum class FilterType {
    // The when in createFilter is exhaustive, so a new entry does not compile until it has its own
    // case.
    BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE, HAZE, GAMMA, GRAYSCALE, HUE, WHITE_BALANCE, PIXELATION,
    SHARPEN, HIGHLIGHT_SHADOW, ZOOM_BLUR, KUWAHARA, MONOCHROME, DILATION, RGB_DILATION, GAUSSIAN_BLUR,
    BULGE_DISTORTION, BOX_BLUR, COLOR_BALANCE, POSTERIZE, SOLARIZE, TOON, SMOOTH_TOON, SKETCH, EMBOSS,
    LAPLACIAN, LUMINANCE_THRESHSOLD, SOBEL_EDGE_DETECTION, FILTER_GROUP, EXPOSURE, LUMINANCE, TRANSFORM2D,
    SWIRL, BILATERAL_BLUR, INVERT, GLASS_SPHERE, FALSE_COLOR, CROSSHATCH, CGA_COLORSPACE,
    NON_MAXIMUM_SUPPRESSION, SPHERE_REFRACTION, WEAK_PIXEL_INCLUSION, RGB, HALFTONE;

    fun createFilter(): GPUImageFilter = when (this) {
        // Starts at 0.2, which FilterAdjuster's -1 to 1 scale puts at slider position 60, since -1
        // + 2 × 0.6 = 0.2.
        BRIGHTNESS -> GPUImageBrightnessFilter(0.2f)
        CONTRAST -> GPUImageContrastFilter(1.5f)
        SATURATION -> GPUImageSaturationFilter(1.5f)
        // Centred at (0.5, 0.5) in black, with the darkening starting at 0.3 and ending at 0.75.
        VIGNETTE -> GPUImageVignetteFilter(PointF(.5f, .5f), floatArrayOf(0f, 0f, 0f), .3f, .75f)
        HAZE -> GPUImageHazeFilter()
        GAMMA -> GPUImageGammaFilter(1.5f)
        GRAYSCALE -> GPUImageGrayscaleFilter()
        HUE -> GPUImageHueFilter(90f)
        // Temperature 6000 with tint 0; FilterAdjuster's 2000–8000 scale puts 6000 at slider
        // position 67.
        WHITE_BALANCE -> GPUImageWhiteBalanceFilter(6000f, 0f)
        PIXELATION -> GPUImagePixelationFilter()
        SHARPEN -> GPUImageSharpenFilter(1f)
        HIGHLIGHT_SHADOW -> GPUImageHighlightShadowFilter(.2f, .8f)
        ZOOM_BLUR -> GPUImageZoomBlurFilter()
        KUWAHARA -> GPUImageKuwaharaFilter()
        MONOCHROME -> GPUImageMonochromeFilter()
        DILATION -> GPUImageDilationFilter()
        RGB_DILATION -> GPUImageRGBDilationFilter()
        GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter()
        BULGE_DISTORTION -> GPUImageBulgeDistortionFilter()
        BOX_BLUR -> GPUImageBoxBlurFilter()
        COLOR_BALANCE -> GPUImageColorBalanceFilter()
        POSTERIZE -> GPUImagePosterizeFilter()
        SOLARIZE -> GPUImageSolarizeFilter()
        TOON -> GPUImageToonFilter()
        SMOOTH_TOON -> GPUImageSmoothToonFilter()
        SKETCH -> GPUImageSketchFilter()
        EMBOSS -> GPUImageEmbossFilter()
        LAPLACIAN -> GPUImageLaplacianFilter()
        LUMINANCE_THRESHSOLD -> GPUImageLuminanceThresholdFilter()
        SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
        // Applies contrast 1.5, then grayscale, then a default vignette, in list order.
        FILTER_GROUP -> GPUImageFilterGroup(listOf(GPUImageContrastFilter(1.5f), GPUImageGrayscaleFilter(), GPUImageVignetteFilter()))
        EXPOSURE -> GPUImageExposureFilter()
        LUMINANCE -> GPUImageLuminanceFilter()
        TRANSFORM2D -> GPUImageTransformFilter()
        SWIRL -> GPUImageSwirlFilter()
        BILATERAL_BLUR -> GPUImageBilateralBlurFilter()
        INVERT -> GPUImageColorInvertFilter()
        GLASS_SPHERE -> GPUImageGlassSphereFilter()
        FALSE_COLOR -> GPUImageFalseColorFilter()
        CROSSHATCH -> GPUImageCrosshatchFilter()
        CGA_COLORSPACE -> GPUImageCGAColorspaceFilter()
        NON_MAXIMUM_SUPPRESSION -> GPUImageNonMaximumSuppressionFilter()
        SPHERE_REFRACTION -> GPUImageSphereRefractionFilter()
        WEAK_PIXEL_INCLUSION -> GPUImageWeakPixelInclusionFilter()
        RGB -> GPUImageRGBFilter()
        HALFTONE -> GPUImageHalftoneFilter()
    }
}
