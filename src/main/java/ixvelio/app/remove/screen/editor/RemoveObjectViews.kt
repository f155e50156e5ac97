package ixvelio.app.remove.screen.editor

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.facebook.data.RemoveObjectType
import cp.ToolMode
import ixvelio.app.remove.R

/** The remove-object tools, one button a mode; the current mode is selected. */
class RemoveToolsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // One child per ToolMode, in values() order. setMode relies on child i matching mode i, so
        // no other child may come before them.
        ToolMode.values().forEach { mode ->
            addView(TextView(context).apply {
                setText(mode.label)
                setOnClickListener { setMode(mode) }
            })
        }
    }

    fun setMode(mode: ToolMode) {
        // Exactly the child of the given mode is selected and every other one is cleared.
        ToolMode.values().forEachIndexed { i, each -> getChildAt(i).isSelected = each == mode }
    }
}

/** The remove-object pad: shows the image; in AUTO mode the found objects' masks take taps when clickable. */
class RemoveObjectPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Null until setMode is first called.
     */
    var mode: ToolMode? = null
        private set

    fun setMode(mode: ToolMode) {
        this.mode = mode
    }

    fun setMaskClickable(clickable: Boolean) {
        // Sets clickability for the whole view.
        isClickable = clickable
    }
}

/** The remove button, marked PRO when it runs Super Erase. */
class RemoveButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setType(type: RemoveObjectType) {
        // Every type other than PRO gets the plain label.
        setText(if (type == RemoveObjectType.PRO) R.string.remove_object_remove_pro else R.string.remove_object_remove)
    }
}
