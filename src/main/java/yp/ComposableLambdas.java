/*
 * Holds two composable content values built once at class load: one wraps the paywall close icon,
 * and the other wraps a material3 member.
 */
package yp;

import androidx.compose.material3.i0_2;

import app.remove.paywall.PaywallLambda;

public abstract class ComposableLambdas {

    public static final q0.ComposableContent topBarLambda = jg.LambdaFactory.composable(272677535, PaywallLambda.closeIcon, false);

    public static final q0.ComposableContent contentLambda = jg.LambdaFactory.composable(-214500866, i0_2.m, false);
}
