/*
 * Shows a message as a TextView pinned to the top of the activity's content frame, coloured by its
 * type, and logs its launch event before passing the container to DispatchLambda kind 11. show
 * must run first, since it sets the lateinit view that hide, hideRunnable and the tap listener all
 * read.
 */
package snack

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import dh.DispatchLambda

/** A message shown at the top of the screen for a while; a tap closes it early. */
class SnackMessage(private val args: EditBackgroundNavArgs) {
    lateinit var snackMessageView: TextView
        private set
    val openAnimation: Animation = AlphaAnimation(0f, 1f).apply { duration = 200 }
    val displayDurationMillis = 3000L
    val hideRunnable = Runnable { if (hide()) args.autoDismissEvent?.log() }

    /**
     * False when the view has no parent, so a second close, whether by tap or by the runnable,
     * removes nothing and logs no event.
     */
    private fun hide(): Boolean {
        val parent = snackMessageView.parent as? ViewGroup ?: return false
        parent.removeView(snackMessageView)
        return true
    }

    companion object {
        @JvmStatic
        fun show(snack: SnackMessage, activity: Activity) {
            val container = activity.findViewById<ViewGroup>(android.R.id.content)
            val view = TextView(activity).apply {
                text = snack.args.message
                setBackgroundColor(snack.args.type.color)
                setCompoundDrawablesWithIntrinsicBounds(snack.args.iconRes, 0, 0, 0)
                setOnClickListener { if (snack.hide()) snack.args.tapCloseEvent?.log() }
            }
            snack.snackMessageView = view
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            snack.args.launchEvent?.log()
            DispatchLambda(11, snack, activity).invoke(container)
        }
    }
}
