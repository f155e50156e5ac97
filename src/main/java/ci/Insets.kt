package ci

import al.InsetsListener
import android.view.View
import util.applyBottomInset

/** Hands the view's padding with the system bars' bottom inset to [listener], each time the insets change. */
fun observeInsets(view: View, listener: InsetsListener) =
    view.applyBottomInset { left, top, right, bottom -> listener.onInsets(view, left, top, right, bottom) }
