package com.bumptech.glide

import android.view.Window
import androidx.core.view.WindowCompat

/** Window helpers the app's code calls by these names. */
object e_2 {
    /** WindowCompat.setDecorFitsSystemWindows. */
    @JvmStatic
    fun s0(window: Window, decorFitsSystemWindows: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
