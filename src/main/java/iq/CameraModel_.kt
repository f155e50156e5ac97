package iq

import ixvelio.app.remove.R

/** Camera tile of the picker grid. */
class CameraModel_ : CellModel<CameraModel_>(R.layout.item_camera), items.CameraModel {
    /**
     * No attributes, so equality rests on EpoxyModel's own fields alone.
     */
    override val attributes get() = emptyList<Any?>()
}
