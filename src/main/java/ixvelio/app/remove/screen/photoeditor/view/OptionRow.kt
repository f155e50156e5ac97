/*
 * A horizontal scroll view holding one LinearLayout of TextViews. add appends an entry with a
 * label, a top icon, a tag and a click action. clear removes every entry, and select highlights
 * the entries whose tag equals the given one.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children

/** A scrolling row of labelled choices, each tagged with what it stands for; the chosen one is marked. */
open class OptionRow(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    val items = LinearLayout(context)

    init {
        addView(items)
    }

    fun clear() = items.removeAllViews()

    /**
     * Returns the new TextView so callers can style it further, as TextPage does with colour.
     */
    fun add(label: CharSequence, iconRes: Int, tag: Any?, onClick: () -> Unit): TextView = TextView(context).apply {
        text = label
        this.tag = tag
        gravity = Gravity.CENTER
        setPadding(24, 16, 24, 16)
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
        setOnClickListener { onClick() }
        items.addView(this)
    }

    fun select(tag: Any?) {
        items.children.forEach {
            // Compares with ==, so a null tag unmarks every entry, and two entries with equal tags
            // are both marked.
            it.isSelected = tag != null && it.tag == tag
            it.setBackgroundColor(if (it.isSelected) SELECTED else Color.TRANSPARENT)
        }
    }

    private companion object {
        const val SELECTED = 0xFF6200EE.toInt()
    }
}
