/*
 * Places a 0 to 100 slider above an OptionRow of adjustments. setAdjusts fills the row and chooses
 * the first item. Choosing an item moves the slider to that item's intensity. Slider changes
 * update the chosen item and report the whole list to the listener. reset restores every default
 * and reports the list once.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** The adjust menu: the adjustments and a slider for the chosen one. */
class AdjustMenuView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val row = OptionRow(context)
    /**
     * Every item's intensity must lie within 0 to 100, because choose and reset copy it into this
     * slider.
     */
    private val slider = Slider(context).apply { valueFrom = 0f; valueTo = 100f }
    private var items: List<AdjustItem> = emptyList()
    private var current: AdjustItem? = null
    private var listener: AdjustListener? = null

    init {
        orientation = VERTICAL
        addView(slider)
        addView(row)
        // fromUser is ignored, so a value set in choose or reset also arrives here whenever it
        // differs from the slider's current value.
        slider.addOnChangeListener { _, value, _ ->
            val item = current
            // Until something is chosen, slider moves are dropped.
            if (item != null) {
                item.updateIntensity(value)
                listener?.onAdjustChanged(items)
            }
        }
    }

    fun setAdjustListener(listener: AdjustListener) {
        this.listener = listener
    }

    fun setAdjusts(items: List<AdjustItem>) {
        this.items = items
        row.clear()
        items.forEach { item -> row.add(context.getString(item.nameTitle), item.iconRes, item) { choose(item) } }
        // An empty list chooses nothing here.
        items.firstOrNull()?.let(::choose)
    }

    fun getAdjust(): List<AdjustItem> = items

    /** Puts every adjustment back to its starting value. */
    fun reset() {
        items.forEach { it.updateIntensity(it.defaultIntensity) }
        // Moves the slider to the chosen item's restored value; for example, an item at 80 with a
        // default of 50 goes back to 50.
        current?.let { slider.value = it.intensity }
        listener?.onAdjustChanged(items)
    }

    private fun choose(item: AdjustItem) {
        current = item
        row.select(item)
        slider.value = item.intensity
    }
}
