package x9

import kotlinx.coroutines.flow.MutableStateFlow

/** Static helpers the app's code calls by these names. */
object l_2 {
    /** kotlinx.coroutines' MutableStateFlow(). */
    @JvmStatic
    fun <T> a(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** The first view with [id] inside [root]'s children (ViewBindings.findChildViewById). */
    @JvmStatic
    fun f(id: Int, root: android.view.View): android.view.View? {
        // A plain View has no children, so it never matches, even when its own id equals id.
        if (root !is android.view.ViewGroup) return null
        // Children are searched in order and each child is checked itself; the first match wins
        // and root is skipped.
        for (i in 0 until root.childCount) root.getChildAt(i).findViewById<android.view.View>(id)?.let { return it }
        return null
    }
}
