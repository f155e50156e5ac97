package en;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** OkHttp's RealResponseBody: a body read from a source, with its content type and length (-1: unknown). */
public final class v0_2 extends x0_2 {
    public v0_2(String contentType, long contentLength, BufferedSource source) {
        super(ResponseBody.create(source, contentType == null ? null : MediaType.parse(contentType), contentLength));
    }
}
