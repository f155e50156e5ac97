package en;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/** OkHttp's ResponseBody. */
public class x0_2 {
    public final ResponseBody body;

    public x0_2(ResponseBody body) {
        this.body = body;
    }

    public final BufferedSource source() {
        return body.source();
    }
}
