package en;

import okhttp3.Response;

/** OkHttp's Response: headers f and body g. */
public final class t0_2 {
    public final Response response;
    public final a0_2 f;
    public final x0_2 g;

    public t0_2(Response response) {
        this.response = response;
        this.f = new a0_2(response.headers());
        this.g = response.body() == null ? null : new x0_2(response.body());
    }

    /** The named response header, or null. */
    public static String b(t0_2 response, String name) {
        return response.response.header(name);
    }
}
