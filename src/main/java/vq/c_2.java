package vq;

import timber.log.Timber;

/** Timber; a is its Forest. */
public final class c_2 {
    public static final Forest a = new Forest();

    private c_2() {
    }

    public static final class Forest {
        /** Logs an error. */
        public void g(Throwable error) {
            Timber.e(error);
        }
    }
}
