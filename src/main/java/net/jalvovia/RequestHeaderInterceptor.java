/*
 * An OkHttp interceptor with two behaviours, chosen by the constructor used. With a CookieJar it
 * fills in missing transport headers. It asks for gzip when the caller did not, passes response
 * headers to the jar and transparently unzips gzip responses. With an Application it appends an
 * app-identifying User-Agent and forwards a rebuilt copy of the request.
 */
package net.jalvovia;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.karumi.dexter.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public final class RequestHeaderInterceptor implements Interceptor {
    /**
     * 0 comes from the CookieJar constructor and 1 from the Application constructor. intercept
     * treats any value other than 0 as the Application path.
     */
    public final int mode;

    /**
     * Holds the CookieJar in mode 0 and the Application in mode 1, cast back accordingly in
     * intercept.
     */
    public final Object source;

    public RequestHeaderInterceptor(Application application) {
        this.mode = 1;
        this.source = application;
    }

    public RequestHeaderInterceptor(CookieJar cookieJar) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(cookieJar, "cookieJar");
        this.source = cookieJar;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.mode) {
            case 0:
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                RequestBody body = request.body();
                if (body != null) {
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        requestBuilder.header("Content-Type", contentType.toString());
                    }
                    // A length of -1 means unknown. A known length sets Content-Length and drops
                    // Transfer-Encoding, so a 512-byte body sends Content-Length 512. An unknown
                    // length switches to chunked, so the two headers never coexist.
                    long contentLength = body.contentLength();
                    if (contentLength != -1) {
                        requestBuilder.header("Content-Length", String.valueOf(contentLength));
                        requestBuilder.removeHeader("Transfer-Encoding");
                    } else {
                        requestBuilder.header("Transfer-Encoding", "chunked");
                        requestBuilder.removeHeader("Content-Length");
                    }
                }
                String host = request.header("Host");
                // Set only when gzip was requested here, so the response may be unzipped transparently.
                boolean transparentGzip = false;
                HttpUrl url = request.url();
                if (host == null) {
                    // Passing false leaves out the port when it is the scheme's default.
                    requestBuilder.header("Host", Util.toHostHeader(url, false));
                }
                if (request.header("Connection") == null) {
                    requestBuilder.header("Connection", "Keep-Alive");
                }
                // Range requests are skipped because the byte offsets would refer to compressed
                // data that could not be unzipped from an arbitrary point.
                if (request.header("Accept-Encoding") == null && request.header("Range") == null) {
                    requestBuilder.header("Accept-Encoding", "gzip");
                    transparentGzip = true;
                }
                CookieJar cookieJar = (CookieJar) this.source;
                if (request.header("User-Agent") == null) {
                    // The fixed value is used only when the caller set no User-Agent.
                    requestBuilder.header("User-Agent", "okhttp/4.11.0");
                }
                Response networkResponse = chain.proceed(requestBuilder.build());
                Headers responseHeaders = networkResponse.headers();
                // The jar receives the response headers with the original request URL, so cookies
                // set by the server are keyed to that URL.
                HttpHeaders.receiveHeaders(cookieJar, url, responseHeaders);
                Response.Builder responseBuilder = networkResponse.newBuilder();
                // The response reports the caller's original request rather than the one with
                // added headers.
                responseBuilder.request(request);
                // Unzipping happens only if this interceptor asked for gzip and the server
                // answered gzip, compared case-insensitively. The response must also promise a
                // body, which HEAD, 204 and 304 responses do not.
                if (transparentGzip && StringsKt.equals("gzip", networkResponse.header("Content-Encoding"), true)
                        && HttpHeaders.promisesBody(networkResponse)) {
                    ResponseBody responseBody = networkResponse.body();
                    if (responseBody != null) {
                        GzipSource gzipSource = new GzipSource(responseBody.source());
                        Headers.Builder strippedHeaders = responseHeaders.newBuilder();
                        strippedHeaders.removeAll("Content-Encoding");
                        // Both headers described the compressed bytes, so they are dropped, and -1
                        // marks the unzipped length as unknown.
                        strippedHeaders.removeAll("Content-Length");
                        responseBuilder.headers(strippedHeaders.build());
                        String responseContentType = networkResponse.header("Content-Type");
                        responseBuilder.body(new RealResponseBody(responseContentType, -1L, Okio.buffer(gzipSource)));
                    }
                }
                return responseBuilder.build();
            default:
                Request originalRequest = chain.request();

                String method = originalRequest.method();
                RequestBody originalBody = originalRequest.body();
                Map tags = originalRequest.getTags$okhttp();
                // Tags are copied into a mutable map, or a fresh empty LinkedHashMap when there
                // are none.
                Map mutableTags = tags.isEmpty() ? new LinkedHashMap() :
                        MapsKt.toMutableMap(tags);

                Headers.Builder headersBuilder = originalRequest.headers().newBuilder();

                Object[] formatArgs = new Object[6];
                Context context = (Context) this.source;
                formatArgs[0] = context.getString(R.string.app_name);
                formatArgs[1] = "5.5.3";
                formatArgs[2] = context.getPackageName();
                formatArgs[3] = "216";
                formatArgs[4] = Build.VERSION.RELEASE;
                formatArgs[5] = "4.11.0";
                // For Android 14 this yields the app name, then "/5.5.3 (", the package name,
                // ";build:216;Android 14) okhttp/4.11.0".
                String userAgent = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(formatArgs, formatArgs.length));
                // add appends rather than replaces, so a User-Agent already on the request is kept
                // and this one follows it.
                headersBuilder.add("User-Agent", userAgent);

                HttpUrl requestUrl = originalRequest.url();
                if (requestUrl != null) {
                    Headers headers = headersBuilder.build();
                    // Empty tags become the empty map. Otherwise the tags are wrapped in a new
                    // unmodifiable LinkedHashMap.
                    return chain.proceed(new Request(requestUrl, method, headers, originalBody, mutableTags.isEmpty() ? MapsKt.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(mutableTags))));
                }
                throw new IllegalStateException("url == null");
        }
    }
}
