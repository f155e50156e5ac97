/*
 * Launches a block on a fragment's view lifecycle through j_2.C.
 */
package com.facebook.appevents

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

fun Fragment.launchWithViewLifecycle(block: suspend CoroutineScope.() -> Unit) = j_2.C(this, block)
