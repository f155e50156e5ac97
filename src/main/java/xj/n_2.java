package xj;

import kotlin.jvm.functions.Function2;

/** Function2 as the app's suspend lambdas (receiver, continuation) implement it. */
public interface n_2 extends Function2<Object, Object, Object> {
}
