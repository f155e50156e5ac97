/*
 * Builds a text button whose look and click action follow a `SaveButtonState`. `setState` sets
 * enabled state, label and background colour together. A click runs the handler from `setOnClick`,
 * unless the state is LIMIT; then it asks the hosting context, if that context implements
 * `LimitActionListener`, to offer the ad.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import button.SaveButtonState
import ixvelio.app.remove.R
import limit.LimitActionListener

/** The save button: greyed while there is nothing to save; at the daily limit it offers the ad. */
class SaveButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var state = SaveButtonState.ENABLE
    private var onClick: () -> Unit = {}

    init {
        setOnClickListener {
            // In LIMIT state, a context that does not implement the listener makes the click do
            // nothing.
            if (state == SaveButtonState.LIMIT) (context as? LimitActionListener)?.onWatchAdClicked() else onClick()
        }
        // Gives the button the ENABLE look at creation.
        setState(state)
    }

    fun setState(state: SaveButtonState) {
        this.state = state
        // Only DISABLE turns off clicks; LIMIT stays clickable so it can offer the ad.
        isEnabled = state != SaveButtonState.DISABLE
        setText(if (state == SaveButtonState.LIMIT) R.string.editor_save_limit else R.string.save)
        setBackgroundResource(
            when (state) {
                SaveButtonState.DISABLE -> R.color.editor_save_disable
                SaveButtonState.ENABLE -> R.color.editor_save_enable
                SaveButtonState.LIMIT -> R.color.editor_save_limit
            }
        )
    }

    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    /** Shows how many saves are left. */
    fun setCounter(count: Int) {
        // Replaces the label set by `setState`; a later `setState` replaces this text again.
        text = context.getString(R.string.editor_save_counter, count)
    }
}
