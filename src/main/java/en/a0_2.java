package en;

import okhttp3.Headers;

/** OkHttp's Headers. */
public final class a0_2 {
    public final Headers headers;

    public a0_2(Headers headers) {
        this.headers = headers;
    }

    /** The last value of the named header, or null. */
    public String c(String name) {
        return headers.get(name);
    }

    public z_2 j() {
        return new z_2(headers.newBuilder());
    }
}
