package en;

/** OkHttp's Request.Builder, started from a request. */
public final class m0_2 {
    private final n0_2 request;
    public final z_2 c;

    public m0_2(n0_2 request) {
        this.request = request;
        this.c = request.c.j();
    }

    /** Adds a header. */
    public m0_2 a(String name, String value) {
        c.a(name, value);
        return this;
    }

    /** Sets a header, replacing any of that name. */
    public m0_2 d(String name, String value) {
        c.builder.set(name, value);
        return this;
    }

    public n0_2 b() {
        return new n0_2(request.a, request.b, c.e(), request.d, request.e);
    }
}
