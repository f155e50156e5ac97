package com.bumptech.glide

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import runtime.compose

/** Static helpers the app's code calls by these names. */
object c_2 {
    /** The image an intent shares (its EXTRA_STREAM), if any. */
    @JvmStatic
    fun K(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)

    /** Sizes [view] to the largest box of [ratio] (width / height) inside width by height, centred. */
    @JvmStatic
    fun J0(view: android.view.View, ratio: Float, width: Int, height: Int, margin: Float) {
        // A zero or negative size leaves the layout params unchanged.
        if (width <= 0 || height <= 0) return
        // Example: 1000×800, ratio 1.5, margin 10: min(1000, 1200) − 20 = 980 wide, 653 high.
        val boxWidth = minOf(width.toFloat(), height * ratio) - 2 * margin
        view.layoutParams = android.widget.FrameLayout.LayoutParams(boxWidth.toInt(), (boxWidth / ratio).toInt(), android.view.Gravity.CENTER)
    }

    /** stringResource. */
    @JvmStatic
    fun z0(id: Int, composer: androidx.compose.runtime.Composer) = composer.compose { androidx.compose.ui.res.stringResource(id) }
}
