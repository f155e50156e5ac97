package jn

import en.d0_2
import en.n0_2
import en.t0_2
import okhttp3.Interceptor

/** OkHttp's RealInterceptorChain: e is the request, b(request) hands it on and gives the response. */
open class f_2(private val chain: Interceptor.Chain) : d0_2 {
    @JvmField
    val e: n0_2 = n0_2(chain.request())

    fun b(request: n0_2): t0_2 = t0_2(chain.proceed(request.request))
}
