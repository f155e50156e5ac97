/*
 * Swaps the image on touch between a demo's original and result drawables.
 */
package com.google.android.material.textfield

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import yp.SUPER_ERASE_DEMOS
import yp.SuperEraseResultFragmentArgs

/** The app's touch listener; kind 5 shows the result's original image while the image is pressed. */
class ViewTouchListener(private val fragment: SuperEraseResultFragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The demo id comes from the fragment's navigation arguments, and an id outside
        // SUPER_ERASE_DEMOS throws.
        val (original, result) = SUPER_ERASE_DEMOS[SuperEraseResultFragmentArgs.fromBundle(fragment.requireArguments()).id]
        when (event.actionMasked) {
            // While the finger is down, the original is shown.
            MotionEvent.ACTION_DOWN -> view.findViewById<ImageView>(R.id.image).setImageResource(original)
            // Release or cancel restores the result, so an interrupted press never leaves the
            // original on screen.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.findViewById<ImageView>(R.id.image).setImageResource(result)
        }
        // Returning true consumes the DOWN event, which is needed for UP to arrive.
        return true
    }
}
