package net.jalvovia;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.karumi.dexter.R;

import en.a0_2;
import en.c0_2;
import en.d0_2;
import en.e0_2;
import en.f0_2;
import en.m0_2;
import en.n0_2;
import en.r0_2;
import en.s0_2;
import en.s_2;
import en.t0_2;
import en.v0_2;
import en.x0_2;
import en.z_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jalvovia.e_2;
import net.jalvovia.f_2;

import lj.v_2;

import mm.m_2;

import sn.p_2;

/**
 * One class serves two roles, chosen by the constructor. Mode 0 fills in standard headers, passes
 * response headers to the cookie jar and unzips gzip. Mode 1 sets a User-Agent built from
 * application data.
 */
public final class RequestHeaderInterceptor implements e0_2 {
    public final int mode;

    public final Object source;

    public RequestHeaderInterceptor(Application application) {
        this.mode = 1;
        this.source = application;
    }

    public RequestHeaderInterceptor(s_2 cookieJar) {
        this.mode = 0;
        tc.d_2.i(cookieJar, "cookieJar");
        this.source = cookieJar;
    }

    @Override
    public final t0_2 intercept(d0_2 chain) {
        // Any value other than 0 takes the default branch, which casts source to Context.
        switch (this.mode) {
            case 0:
                f_2 realChain = (f_2) chain;
                n0_2 request = realChain.e;
                request.getClass();
                m0_2 requestBuilder = new m0_2(request);
                r0_2 body = request.d;
                if (body != null) {
                    f0_2 contentType = body.contentType();
                    if (contentType != null) {
                        requestBuilder.d("Content-Type", contentType.a);
                    }
                    long contentLength = body.contentLength();
                    // A length of -1 means it is unknown, so the body is sent chunked.
                    // Content-Length and Transfer-Encoding are never both left set.
                    if (contentLength != -1) {
                        requestBuilder.d("Content-Length", String.valueOf(contentLength));
                        requestBuilder.c.g("Transfer-Encoding");
                    } else {
                        requestBuilder.d("Transfer-Encoding", "chunked");
                        requestBuilder.c.g("Content-Length");
                    }
                }
                String host = request.b("Host");
                // Set only when gzip was requested here, so the response may be unzipped transparently.
                boolean transparentGzip = false;
                c0_2 url = request.a;
                if (host == null) {
                    requestBuilder.d("Host", fn.b_2.v(url, false));
                }
                if (request.b("Connection") == null) {
                    requestBuilder.d("Connection", "Keep-Alive");
                }
                // A Range request gets no gzip, because its byte offsets would then point into
                // compressed data.
                if (request.b("Accept-Encoding") == null && request.b("Range") == null) {
                    requestBuilder.d("Accept-Encoding", "gzip");
                    transparentGzip = true;
                }
                s_2 cookieJar = (s_2) this.source;
                ((ba.g_2) cookieJar).getClass();
                tc.d_2.i(url, "url");
                if (request.b("User-Agent") == null) {
                    requestBuilder.d("User-Agent", "okhttp/4.11.0");
                }
                t0_2 networkResponse = realChain.b(requestBuilder.b());
                a0_2 responseHeaders = networkResponse.f;
                e_2.b(cookieJar, url, responseHeaders);
                s0_2 responseBuilder = new s0_2(networkResponse);
                responseBuilder.a = request;
                // The body is unzipped only when this interceptor asked for gzip itself. If the
                // caller set Accept-Encoding, it receives the raw bytes.
                if (transparentGzip && m_2.s0("gzip", t0_2.b(networkResponse, "Content-Encoding"), true)
                        && e_2.a(networkResponse)) {
                    x0_2 responseBody = networkResponse.g;
                    if (responseBody != null) {
                        p_2 gzipSource = new p_2(responseBody.source());
                        z_2 strippedHeaders = responseHeaders.j();
                        // Both headers describe the compressed bytes, so they are dropped once the
                        // body is decompressed.
                        strippedHeaders.g("Content-Encoding");
                        strippedHeaders.g("Content-Length");
                        responseBuilder.c(strippedHeaders.e());
                        String responseContentType = t0_2.b(networkResponse, "Content-Type");
                        // The length is -1 because the decompressed size is not known in advance.
                        responseBuilder.g = new v0_2(responseContentType, -1L, cn.n_2.p(gzipSource));
                    }
                }
                return responseBuilder.a();
            default:
                f_2 appChain = (f_2) chain;
                n0_2 originalRequest = appChain.e;
                originalRequest.getClass();
                new LinkedHashMap();

                String method = originalRequest.b;
                r0_2 originalBody = originalRequest.d;
                Map tags = originalRequest.e;
                Map mutableTags = tags.isEmpty() ? new LinkedHashMap() :
                        lj.a0_2.t0(tags);

                z_2 headersBuilder = originalRequest.c.j();

                Object[] formatArgs = new Object[6];
                Context context = (Context) this.source;
                formatArgs[0] = context.getString(R.string.app_name);
                formatArgs[1] = "5.5.3";
                formatArgs[2] = context.getPackageName();
                formatArgs[3] = "216";
                formatArgs[4] = Build.VERSION.RELEASE;
                formatArgs[5] = "4.11.0";
                // Example result: "Name/5.5.3 (com.pkg;build:216;Android 14) okhttp/4.11.0".
                String userAgent = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(formatArgs, formatArgs.length));
                tc.d_2.h(userAgent, "format(format, *args)");
                headersBuilder.a("User-Agent", userAgent);

                c0_2 requestUrl = originalRequest.a;
                if (requestUrl != null) {
                    a0_2 headers = headersBuilder.e();
                    byte[] emptyBytes = fn.b_2.a;
                    // Empty tags become v_2.a. Otherwise the tags are wrapped in a new
                    // unmodifiable LinkedHashMap.
                    return appChain.b(new n0_2(requestUrl, method, headers, originalBody, mutableTags.isEmpty() ? v_2.a : Collections.unmodifiableMap(new LinkedHashMap(mutableTags))));
                }
                // Reached only when the original request has no url.
                throw new IllegalStateException("url == null".toString());
        }
    }
}
