package en;

import okhttp3.Response;

/** OkHttp's Response.Builder, started from a response; a is the request, g the body. */
public final class s0_2 {
    private final Response.Builder builder;
    public n0_2 a;
    public x0_2 g;

    public s0_2(t0_2 response) {
        this.builder = response.response.newBuilder();
        this.a = new n0_2(response.response.request());
        this.g = response.g;
    }

    public s0_2 c(a0_2 headers) {
        builder.headers(headers.headers);
        return this;
    }

    public t0_2 a() {
        return new t0_2(builder.request(a.request).body(g == null ? null : g.body).build());
    }
}
