/*
 * Exposes five PaywallLambda constants as static fields for Java callers; each field is the same
 * object as its PaywallLambda counterpart.
 */
package androidx.compose.material3;

import app.remove.paywall.PaywallLambda;

/** Composable lambdas the key holders share. */
public final class i0_2 {
    public static final PaywallLambda m = PaywallLambda.switchContent;
    public static final PaywallLambda n = PaywallLambda.appNameText;
    public static final PaywallLambda o = PaywallLambda.starIcon;
    public static final PaywallLambda p = PaywallLambda.shareContent;
    public static final PaywallLambda q = PaywallLambda.doneContent;
}
