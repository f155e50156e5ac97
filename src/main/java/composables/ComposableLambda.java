package composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** A composable lambda (see q0.b_2). */
public interface ComposableLambda extends Function2<Composer, Integer, Object> {
}
