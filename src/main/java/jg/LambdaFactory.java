package jg;

/** jg.n_2.N under this name. */
public final class LambdaFactory {
    /**
     * Same arguments as n_2.N, and block must be a (Composer, Int) function.
     */
    public static q0.b_2 composable(int key, Object block, boolean tracked) {
        return n_2.N(key, block, tracked);
    }
}
