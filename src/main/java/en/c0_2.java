package en;

import java.net.URL;

import okhttp3.HttpUrl;

/** OkHttp's HttpUrl. */
public final class c0_2 {
    public final HttpUrl url;

    public c0_2(HttpUrl url) {
        this.url = url;
    }

    public URL h() {
        return url.url();
    }
}
