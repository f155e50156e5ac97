/*
 * Builds one chip per entry of RATIOS in list order and marks the chip whose ratio equals the
 * selected one. Tapping a chip reports its ratio through the callbacks, and setSelectedRatio
 * rebuilds the chips.
 */
package ixvelio.app.remove.screen.removebg.crop

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ChipModel

/** The ratio chips of the crop screen: Free, Original and fixed ratios. */
class RatioEpoxyController : EpoxyController() {

    interface RatioCallbacks {
        fun onRatioSelect(ratio: CropState)
    }

    private var callbacks: RatioCallbacks? = null
    private var selectedRatio: CropState = CropRatio.Free

    fun setCallbacks(callbacks: RatioCallbacks) {
        this.callbacks = callbacks
    }

    fun setSelectedRatio(ratio: CropState) {
        selectedRatio = ratio
        requestModelBuild()
    }

    override fun buildModels() {
        RATIOS.forEach { ratio ->
            val (label, labelRes) = when (ratio) {
                CropRatio.Free -> "free" to R.string.crop_free
                CropRatio.Original -> "original" to R.string.crop_original
                is CropSizeChange -> "${ratio.width}:${ratio.height}" to 0
            }
            // Free and Original compare as objects and fixed ratios by width and height, so a
            // CropSizeChange(4, 3) made elsewhere still matches.
            ChipModel(label, labelRes, null, ratio == selectedRatio) { callbacks?.onRatioSelect(ratio) }.addTo(this)
        }
    }

    companion object {
        val RATIOS = listOf(
            CropRatio.Free, CropRatio.Original,
            CropSizeChange(1, 1), CropSizeChange(4, 3), CropSizeChange(3, 4), CropSizeChange(16, 9), CropSizeChange(9, 16),
        )
    }
}
