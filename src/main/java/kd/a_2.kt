package kd

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Firebase.analytics under the app's name. */
object a_2 {
    @JvmStatic
    fun a() = Firebase.analytics
}
