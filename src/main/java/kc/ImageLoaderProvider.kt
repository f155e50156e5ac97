package kc

import android.content.Context
import coil.ImageLoader
import coil.imageLoader

/** Coil's image loader of the app. */
object ImageLoaderProvider {
    /**
     * This is Coil's app-wide loader, so calls from any context of the app share one instance.
     */
    fun get(context: Context): ImageLoader = context.imageLoader
}
