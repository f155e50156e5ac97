package en;

import java.util.Map;

import okhttp3.Request;

/** OkHttp's Request: url, method, headers, body and tags. */
public final class n0_2 {
    public final Request request;
    public final c0_2 a;
    public final String b;
    public final a0_2 c;
    public final r0_2 d;
    public final Map e;

    public n0_2(Request request) {
        this.request = request;
        this.a = new c0_2(request.url());
        this.b = request.method();
        this.c = new a0_2(request.headers());
        this.d = request.body() == null ? null : new r0_2(request.body());
        this.e = request.getTags$okhttp();
    }

    public n0_2(c0_2 url, String method, a0_2 headers, r0_2 body, Map tags) {
        this(new Request(url.url, method, headers.headers, body == null ? null : body.body, tags));
    }

    /** The named header, or null. */
    public String b(String name) {
        return request.header(name);
    }
}
