package com.bumptech.glide

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.media3.common.util.Assertions

/** Helpers the app's code calls by these names. */
object e_2 {
    /** media3's Assertions.checkState. */
    @JvmStatic
    fun K(expression: Boolean) = Assertions.checkState(expression)

    /** WindowCompat.setDecorFitsSystemWindows. */
    @JvmStatic
    fun s0(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
