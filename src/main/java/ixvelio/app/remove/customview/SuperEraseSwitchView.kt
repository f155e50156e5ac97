/*
 * Wraps a single SwitchCompat labelled Super Erase inside a LinearLayout and passes its checked
 * state and click listener through.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import ixvelio.app.remove.R

/** The "Super Erase" toggle. */
class SuperEraseSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Binding(val switchCompat: SwitchCompat)

    /**
     * The switch is built in code and added in `init`, not inflated from a layout.
     */
    val binding = Binding(SwitchCompat(context).apply { setText(R.string.super_erase) })

    init {
        addView(binding.switchCompat)
    }

    fun setSuperEraseChecked(checked: Boolean) {
        binding.switchCompat.isChecked = checked
    }

    /**
     * A click listener fires on user taps but not on `setSuperEraseChecked`, so setting the state
     * from code does not call it back.
     */
    fun setOnSwitchClickListener(listener: View.OnClickListener) {
        binding.switchCompat.setOnClickListener(listener)
    }
}
