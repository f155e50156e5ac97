/*
 * Builds one Epoxy chip model for a choice list: `bind` sets either a text label or a coloured
 * swatch with an outline whose width shows selection, and wires the click. `equals` and `hashCode`
 * let Epoxy tell when a chip must be rebound.
 */
package ixvelio.app.remove.customview

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/** A chip of a choice list: a text ([labelRes], else [label]) or a colour swatch; selected chips are outlined. */
class ChipModel(
    private val label: String,
    private val labelRes: Int,
    private val color: Int?,
    private val selected: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<TextView>() {

    /**
     * Epoxy matches models across list updates by this id, so labels should differ within one
     * list.
     */
    init {
        id(label)
    }

    override fun getDefaultLayout() = R.layout.item_chip

    override fun bind(view: TextView) {
        // A string resource wins when non-zero; otherwise a swatch (non-null colour) shows no text
        // and a plain chip shows `label`.
        if (labelRes != 0) view.setText(labelRes) else view.text = if (color == null) label else ""
        // Set even for swatches, so a colour chip with no visible text still has a spoken name.
        view.contentDescription = label
        view.isSelected = selected
        if (color != null) {
            view.background = GradientDrawable().apply {
                setColor(color)
                // The stroke is 6 px when selected and 1 px otherwise, in the same colour either
                // way.
                setStroke(if (selected) 6 else 1, view.context.getColor(R.color.chip_selected))
            }
        }
        view.setOnClickListener { onClick() }
    }

    /**
     * `onClick` is left out, so a new lambda alone does not count as a change and does not trigger
     * a rebind.
     */
    override fun equals(other: Any?) = other is ChipModel && other.label == label && other.labelRes == labelRes &&
        other.color == color && other.selected == selected

    override fun hashCode() = listOf(label, labelRes, color, selected).hashCode()
}
