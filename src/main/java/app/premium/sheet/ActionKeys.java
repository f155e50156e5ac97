/*
 * Holds seven static values, each built once at class load by calling jg.n_2.N with a fixed
 * integer, a content object and false.
 */
package app.premium.sheet;

import androidx.compose.material3.i0_2;

import app.remove.paywall.PaywallLambda;

import q0.b_2;

public abstract class ActionKeys {
    public static final b_2 saveKey = jg.n_2.N(641945756, PaywallLambda.saveContent, false);
    public static final b_2 cancelKey = jg.n_2.N(-1819499543, PaywallLambda.cancelContent, false);
    /**
     * The content here comes from x.i0_2, a different qualified class from the imported i0_2 used
     * by shareKey and doneKey.
     */
    public static final b_2 deleteKey = jg.n_2.N(406127930, x.i0_2.f, false);
    public static final b_2 editKey = jg.n_2.N(-428504339, PaywallLambda.editContent, false);
    public static final b_2 shareKey = jg.n_2.N(2108973128, i0_2.p, false);
    public static final b_2 doneKey = jg.n_2.N(-887057103, i0_2.q, false);
    public static final b_2 retryKey = jg.n_2.N(166770879, PaywallLambda.retryContent, false);
}
