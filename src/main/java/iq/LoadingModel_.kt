package iq

import ixvelio.app.remove.R

/** Cell of an image that is not loaded yet. */
class LoadingModel_ : CellModel<LoadingModel_>(R.layout.item_loading) {
    /**
     * Empty: this cell holds no state, so every instance binds alike.
     */
    override val attributes get() = emptyList<Any?>()
}
