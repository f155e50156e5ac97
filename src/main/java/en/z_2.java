package en;

import okhttp3.Headers;

/** OkHttp's Headers.Builder. */
public final class z_2 {
    public final Headers.Builder builder;

    public z_2(Headers.Builder builder) {
        this.builder = builder;
    }

    public z_2 a(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** Removes every header of that name. */
    public z_2 g(String name) {
        builder.removeAll(name);
        return this;
    }

    public a0_2 e() {
        return new a0_2(builder.build());
    }
}
