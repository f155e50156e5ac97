package net.jalvovia;

import en.a0_2;
import en.c0_2;
import en.s_2;
import en.t0_2;
import okhttp3.internal.http.HttpHeaders;

/** OkHttp's HttpHeaders functions. */
public final class e_2 {
    private e_2() {
    }

    /** Whether the response has a body to read (not HEAD, 204, 304 or an empty 1xx). */
    public static boolean a(t0_2 response) {
        return HttpHeaders.promisesBody(response.response);
    }

    /** Hands the response's Set-Cookie headers to the cookie jar. */
    public static void b(s_2 cookieJar, c0_2 url, a0_2 headers) {
        HttpHeaders.receiveHeaders(cookieJar, url.url, headers.headers);
    }
}
