package x;

import app.remove.paywall.PaywallLambda;

/** Composable lambdas the key holders share. */
public final class i0_2 {
    /**
     * The same instance as PaywallLambda.deleteContent; no copy is made.
     */
    public static final PaywallLambda f = PaywallLambda.deleteContent;
}
