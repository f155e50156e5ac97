package q7

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest

/** Coil's ImageRequest.Builder with the data to load as a property. */
class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)
    var data: Any? = null

    fun target(imageView: ImageView) = apply { builder.target(imageView) }

    /**
     * data is read only at build time, so changing it later does not affect a request already
     * built.
     */
    fun build(): ImageRequest = builder.data(data).build()
}
