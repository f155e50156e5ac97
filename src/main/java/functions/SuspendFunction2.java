package functions;

import kotlin.jvm.functions.Function2;

/** Function2 as the app's suspend lambdas (receiver, continuation) implement it. */
public interface SuspendFunction2<P1, P2, R> extends Function2<P1, P2, R> {
}
