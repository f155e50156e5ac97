package iq

import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** Section header of the picker grid: a title, an optional leading icon and a trailing label. */
class HeaderModel : CellModel<HeaderModel>(R.layout.item_picker_header) {
    private var headerTv = ""
    private var leadingDrawable = -1
    private var trailingIcon = ""

    /**
     * Holds every field that bind reads; a new field belongs in this list too.
     */
    override val attributes get() = listOf(headerTv, leadingDrawable, trailingIcon)

    fun headerTv(text: String) = apply { headerTv = text }

    /** A drawable resource, or -1 for none. */
    fun leadingDrawable(drawable: Int) = apply { leadingDrawable = drawable }

    fun trailingIcon(text: String) = apply { trailingIcon = text }

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.header_tv).apply {
            text = headerTv
            // 0 means no drawable to the TextView, so the -1 of "none" maps to it.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (leadingDrawable == -1) 0 else leadingDrawable, 0, 0, 0)
        }
        view.findViewById<TextView>(R.id.trailing_icon).text = trailingIcon
    }
}
