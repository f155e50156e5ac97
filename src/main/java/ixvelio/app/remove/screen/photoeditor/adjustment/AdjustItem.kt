package ixvelio.app.remove.screen.photoeditor.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import editor.EditorViewModel
import gpufilter.FilterAdjuster
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** One adjustment: its filter starts unchanged at [intensity] on a slider of 0 to 100. */
class AdjustItem(
    val title: String,
    @StringRes val nameTitle: Int,
    filter: GPUImageFilter,
    @DrawableRes val iconRes: Int,
    intensity: Float = 50f,
) {
    /**
     * Kept so reset can restore the starting value.
     */
    val defaultIntensity = intensity
    var intensity = intensity
        private set
    val adjuster = FilterAdjuster.of(filter)

    fun updateIntensity(value: Float) {
        intensity = value
        // When adjuster is null only the value is recorded.
        adjuster?.adjust(value)
    }
}

/**
 * Lets the adjust menu reach the editor and report changes.
 */
interface AdjustListener {
    fun getEditorViewModel(): EditorViewModel

    /** Every adjustment, to be shown together as one filter group. */
    fun onAdjustChanged(items: List<AdjustItem>)
}
