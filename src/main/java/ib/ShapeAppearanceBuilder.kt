package ib

import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/** Material's ShapeAppearanceModel.Builder, starting from [model], with the top corners as properties. */
class ShapeAppearanceBuilder(private val model: ShapeAppearanceModel) {
    var topRightCorner: CornerTreatment = model.topRightCorner
    var topRightCornerSize: CornerSize = model.topRightCornerSize
    var topLeftCorner: CornerTreatment = model.topLeftCorner
    var topLeftCornerSize: CornerSize = model.topLeftCornerSize

    /**
     * Only the top corners are overwritten. The bottom ones stay as in model.
     */
    fun build(): ShapeAppearanceModel = model.toBuilder()
        .setTopRightCorner(topRightCorner).setTopRightCornerSize(topRightCornerSize)
        .setTopLeftCorner(topLeftCorner).setTopLeftCornerSize(topLeftCornerSize).build()

    /**
     * The -1 default marks a treatment that sets no size. Otherwise the builder stores the
     * treatment's own size as an AbsoluteCornerSize.
     */
    companion object {
        /** The size a corner treatment carries itself, or -1 when it carries none (as Material's builder reads it). */
        @JvmStatic
        fun compatCornerTreatmentSize(treatment: CornerTreatment): Float =
            (ShapeAppearanceModel.builder().setAllCornerSizes(-1f).setTopLeftCorner(treatment).build().topLeftCornerSize as AbsoluteCornerSize).cornerSize
    }
}
