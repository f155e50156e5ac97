/*
 * Builds two composable lambdas once, when the class loads. Each wraps a PaywallLambda content
 * lambda through AndroidExtensions.composableLambda, with a fixed key and false as its last
 * argument.
 */
package app.refresh;

import app.remove.paywall.PaywallLambda;
import composables.ComposableLambda;
import composing.AndroidExtensions;

public abstract class ComposableSingletons {

    public static final ComposableLambda albumsLambda;

    public static final ComposableLambda emptyLambda;

    static {
        ComposableLambda lambda = AndroidExtensions.composableLambda(-1456378246, PaywallLambda.removerLabelText, false);
        albumsLambda = lambda;
        ComposableLambda lambda2 = AndroidExtensions.composableLambda(-129274151, PaywallLambda.arrowBackIcon, false);
        emptyLambda = lambda2;
    }

}
