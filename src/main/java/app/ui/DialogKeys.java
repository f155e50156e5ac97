/*
 * Holds six static values built once by jg.n_2.N, each from a fixed integer and content taken from
 * either PaywallLambda or i0_2.
 */
package app.ui;

import androidx.compose.material3.i0_2;

import app.remove.paywall.PaywallLambda;

import q0.b_2;

public abstract class DialogKeys {
    public static final b_2 titleKey = jg.n_2.N(-1057616203, i0_2.n, false);
    public static final b_2 subtitleKey = jg.n_2.N(-1837692680, PaywallLambda.subtitleContent, false);
    public static final b_2 buttonKey = jg.n_2.N(635054369, PaywallLambda.buttonContent, false);
    public static final b_2 iconKey = jg.n_2.N(2045077934, i0_2.o, false);
    public static final b_2 footerKey = jg.n_2.N(-1178550100, PaywallLambda.footerContent, false);
    public static final b_2 linkKey = jg.n_2.N(-1879848294, PaywallLambda.linkContent, false);
}
