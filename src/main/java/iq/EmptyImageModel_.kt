package iq

import ixvelio.app.remove.R

/** Cell shown instead of the camera tile when the album has no image. */
class EmptyImageModel_ : CellModel<EmptyImageModel_>(R.layout.item_empty_image), items.EmptyModel {
    /**
     * Empty: this cell holds no state, so every instance binds alike.
     */
    override val attributes get() = emptyList<Any?>()
}
