package com.bumptech.glide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.DownloadEnhanceImageFragment
import kotlinx.coroutines.CoroutineScope

/** Helpers the app's code calls by these names. */
object d_2 {
    /** The owner's lifecycleScope. */
    @JvmStatic
    fun y(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** DownloadEnhanceImageFragment.newInstance. */
    @JvmStatic
    fun H(source: String): DownloadEnhanceImageFragment = DownloadEnhanceImageFragment.newInstance(source)
}
