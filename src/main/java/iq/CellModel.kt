package iq

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/**
 * What the hand-written Epoxy models of the picker share (no annotation processing here): a layout,
 * a click listener and the attributes that decide whether a rebuilt model must be bound again.
 */
abstract class CellModel<M : CellModel<M>>(private val layout: Int) : EpoxyModel<View>() {
    private var clickListener: OnModelClickListener<M, View>? = null

    protected abstract val attributes: List<Any?>

    override fun getDefaultLayout() = layout

    @Suppress("UNCHECKED_CAST")
    fun onClick(listener: OnModelClickListener<M, View>): M {
        clickListener = listener
        return this as M
    }

    override fun bind(view: View) {
        // A null listener clears any earlier one left on a recycled view.
        view.setOnClickListener(clickListener?.let { WrappedEpoxyModelClickListener(it) })
    }

    /**
     * Clears the listener so a recycled view never fires this model's click.
     */
    override fun unbind(view: View) = view.setOnClickListener(null)

    override fun equals(other: Any?) = super.equals(other) && attributes == (other as CellModel<*>).attributes

    /**
     * Mixes in attributes to stay consistent with equals.
     */
    override fun hashCode() = 31 * super.hashCode() + attributes.hashCode()
}
