package en

import okhttp3.RequestBody

/** OkHttp's RequestBody. */
class r0_2(@JvmField val body: RequestBody) {
    fun contentType(): f0_2? = body.contentType()?.let(::f0_2)

    /** The length in bytes, or -1 when unknown. */
    fun contentLength(): Long = body.contentLength()
}
