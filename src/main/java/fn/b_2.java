package fn;

import en.c0_2;
import okhttp3.internal.Util;

/** OkHttp's internal Util. */
public final class b_2 {
    public static final byte[] a = Util.EMPTY_BYTE_ARRAY;

    private b_2() {
    }

    /** The Host header for the url: host, and the port when it is not the scheme's default (or when asked). */
    public static String v(c0_2 url, boolean includeDefaultPort) {
        return Util.toHostHeader(url.url, includeDefaultPort);
    }
}
