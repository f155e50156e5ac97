/*
 * Forwards composable-lambda creation unchanged to jg.n_2.N.
 */
package composing;

/** jg.n_2.N under this name. */
public final class AndroidExtensions {
    public static q0.b_2 composableLambda(int key, Object block, boolean tracked) {
        return jg.n_2.N(key, block, tracked);
    }
}
