/*
 * Holds two static values, each built once by passing a fixed integer and PaywallLambda content to
 * jg.n_2.N.
 */
package app.ui;

import app.remove.paywall.PaywallLambda;

import q0.b_2;

public abstract class HeadlineKeys {
    public static final b_2 headlineKey = jg.n_2.N(1701960769, PaywallLambda.headlineContent, false);
    public static final b_2 bodyKey = jg.n_2.N(-1751620214, PaywallLambda.bodyContent, false);
}
