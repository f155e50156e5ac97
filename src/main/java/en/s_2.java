package en;

import okhttp3.CookieJar;

/** OkHttp's CookieJar. */
public interface s_2 extends CookieJar {
}
