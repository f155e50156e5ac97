package com.bumptech.glide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf

/** Static helpers the app's code calls by these names. */
object c_2 {
    /** bundleOf. */
    @JvmStatic
    fun s(pairs: Array<Pair<String, Any?>>): Bundle = bundleOf(*pairs)

    /** The image an intent shares (its EXTRA_STREAM), if any. */
    @JvmStatic
    fun K(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
}
