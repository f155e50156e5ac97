package com.facebook.appevents

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Coroutine helpers the app's code calls by these names. */
object j_2 {
    /** kotlinx.coroutines' delay. */
    @JvmStatic
    suspend fun r(timeMillis: Long) = delay(timeMillis)

    /** Collects [flow] into [action] while [owner] is started. */
    @JvmStatic
    fun <T> D(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) {
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } } }
    }
}
