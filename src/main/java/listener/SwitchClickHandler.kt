package listener

import android.app.Activity
import android.view.View
import android.widget.Checkable

/** A switch click ([kind] 5): hands the switch's checked state to [onSwitchClick]. */
class SwitchClickHandler(
    @JvmField val kind: Int,
    @JvmField val onSwitchClick: (Any?) -> Any?,
    @JvmField val activity: Activity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view must implement Checkable, or the cast throws; kind and activity are not read
        // here.
        onSwitchClick((view as Checkable).isChecked)
    }
}
