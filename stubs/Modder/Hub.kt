/*
 * Stand-in for the Modder.Hub hook that home calls first thing (an outside mod-menu hook that is not
 * part of this app): here it hooks nothing.
 */
package Modder

import android.app.Activity

object Hub {
    @JvmStatic
    fun Mod(activity: Activity) = Unit
}
