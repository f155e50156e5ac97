package xj;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name the app's Java code uses for a callback. */
public interface Callback extends Function0<Unit> {
}
