package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.facebook.appevents.j_2
import kotlinx.coroutines.CoroutineScope

/** Hands the view's padding with the system bars' bottom inset added to [block], each time the insets change. */
fun View.applyBottomInset(block: (left: Int, top: Int, right: Int, bottom: Int) -> Unit) {
    // Captured once, so each inset pass adds to the original padding instead of accumulating.
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(left, top, right, bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        // Returned unconsumed, so child views still receive the insets.
        insets
    }
}

fun Fragment.launchWithViewLifecycle(block: suspend CoroutineScope.() -> Unit) = j_2.C(this, block)
