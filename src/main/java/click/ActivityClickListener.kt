package click

import android.view.View
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** A click on the remove-object screen; [kind] 4, a tap on the onboarding overlay, dismisses it. */
class ActivityClickListener(@JvmField val activity: RemoveObjectActivity, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Dismisses the onboarding for any kind; the clicked view is not read.
     */
    override fun onClick(view: View) {
        activity.dismissOnboarding()
    }
}
