package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Lifecycle helpers the app's code calls by these names. */
object d_2 {
    /** The owner's lifecycleScope. */
    @JvmStatic
    fun y(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
