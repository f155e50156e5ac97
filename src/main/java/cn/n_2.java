package cn;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** okio's Okio functions. */
public final class n_2 {
    private n_2() {
    }

    public static BufferedSource p(Source source) {
        return Okio.buffer(source);
    }
}
