/*
 * An OptionRow of crop choices. Each tap selects the option and appends it to the editor view
 * model's cropSteps, so repeated taps add repeated steps. reset clears both the selection and the
 * steps.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet
import ixvelio.app.remove.screen.photoeditor.view.OptionRow

/** The crop menu: each choice is added to the editor's crop steps. */
class CropMenuView(context: Context, attrs: AttributeSet? = null) : OptionRow(context, attrs) {
    private var listener: CropListener? = null

    fun setCropListener(listener: CropListener) {
        this.listener = listener
    }

    fun setCropOptions(options: List<CropOption>) {
        clear()
        options.forEach { option ->
            add(option.label, option.icon, option) {
                select(option)
                // Steps pile up in tap order; for example, two taps on Rotate right append it
                // twice, which cropBitmap turns into 180°.
                listener?.getEditorViewModel()?.cropSteps?.add(option)
            }
        }
    }

    fun reset() {
        select(null)
        // With no listener set, only the selection is cleared.
        listener?.getEditorViewModel()?.cropSteps?.clear()
    }
}
