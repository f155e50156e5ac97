package al

import android.view.View

/** The app's window-insets handler; tag 29 is the render type sheet, whose content keeps clear of the system bars. */
class InsetsListener(val owner: Any, val tag: Int) {
    /**
     * The insets become the view's padding and replace any padding it had.
     */
    fun onInsets(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)
}
