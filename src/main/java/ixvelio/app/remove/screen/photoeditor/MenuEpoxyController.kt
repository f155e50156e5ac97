package ixvelio.app.remove.screen.photoeditor

import com.airbnb.epoxy.EpoxyController

/** An editor menu's Epoxy controller: the menu hands it the callbacks its items call. */
open class MenuEpoxyController : EpoxyController() {
    /**
     * Null until setCallbacks runs, so item taps routed here do nothing before then.
     */
    var callbacks: ((Any?) -> Unit)? = null
        private set

    fun setCallbacks(callbacks: (Any?) -> Unit) {
        this.callbacks = callbacks
        // Rebuilds so the items use the new callbacks.
        requestModelBuild()
    }

    /**
     * Adds no models of its own.
     */
    override fun buildModels() {}
}
