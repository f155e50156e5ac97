package en;

import okhttp3.MediaType;

/** OkHttp's MediaType; a is its text, e.g. "application/json; charset=utf-8". */
public final class f0_2 {
    public final String a;

    public f0_2(MediaType mediaType) {
        this.a = mediaType.toString();
    }
}
