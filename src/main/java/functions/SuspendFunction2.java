package functions;

/** kotlin.jvm.functions.Function2 as the app's Java suspend lambdas implement it. */
public interface SuspendFunction2 extends xj.SuspendFunction2 {
}
