package net.jalvovia;

import okhttp3.Interceptor;

/** The interceptor chain under the name RequestHeaderInterceptor uses (see jn.f_2). */
public final class f_2 extends jn.f_2 {
    public f_2(Interceptor.Chain chain) {
        super(chain);
    }
}
