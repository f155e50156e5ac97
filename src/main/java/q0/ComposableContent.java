package q0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** A composable lambda (see b_2). */
public interface ComposableContent extends Function2<Composer, Integer, Object> {
}
