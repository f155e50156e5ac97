package com.facebook.appevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.restoration.ResultPageScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Coroutine helpers the app's code calls by these names. */
object j_2 {
    /** kotlinx.coroutines' delay. */
    @JvmStatic
    suspend fun r(timeMillis: Long) = delay(timeMillis)

    /**
     * Runs [block] on the fragment's view lifecycle, again each time it is started; the block's
     * scope knows its page, so a page's collectors can show what they collect on it.
     */
    @JvmStatic
    fun C(fragment: Fragment, block: suspend ResultPageScope.() -> Unit) {
        // Cancelled when the view is destroyed; viewLifecycleOwner throws when the fragment has no
        // view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and run again from its beginning on each start.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ResultPageScope(fragment, this).block() }
        }
    }

    /** Collects [flow] into [action] while [owner] is started. */
    @JvmStatic
    fun <T> D(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) {
        // Each start begins a fresh collect, so a cold flow is collected again from its start.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }
}
