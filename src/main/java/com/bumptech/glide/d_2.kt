package com.bumptech.glide

import app.dialog.DownloadEnhanceImageFragment

/** Helpers the app's code calls by these names. */
object d_2 {
    /** DownloadEnhanceImageFragment.newInstance. */
    @JvmStatic
    fun H(source: String): DownloadEnhanceImageFragment = DownloadEnhanceImageFragment.newInstance(source)
}
