/*
 * Holds two static values, each built once by passing a fixed integer and PaywallLambda content to
 * jg.n_2.N.
 */
package app.keys;

import app.remove.paywall.PaywallLambda;

import q0.b_2;

public abstract class LabelKeys {
    public static final b_2 labelKey = jg.n_2.N(-2032830684, PaywallLambda.labelContent, false);
    public static final b_2 hintKey = jg.n_2.N(1117836621, PaywallLambda.hintContent, false);
}
