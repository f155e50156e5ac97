package x9

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow

/** Static helpers the app's code calls by these names. */
object l_2 {
    /** kotlinx.coroutines' MutableStateFlow(). */
    @JvmStatic
    fun <T> a(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** ViewBindings.findChildViewById, with the id first. */
    @JvmStatic
    fun f(id: Int, root: View): View? {
        if (root !is android.view.ViewGroup) return root.findViewById(id)
        return (0 until root.childCount).firstNotNullOfOrNull { root.getChildAt(it).findViewById<View>(id) }
    }
}
