/*
 * Wraps a Kotlin lazy in the app's LazyValue, so the initializer runs on the first getValue and
 * isInitialized then reports true.
 */
package ud;

import kj.LazyValue;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(initializer) under the app's name. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> LazyValue<T> create(Function0<? extends T> initializer) {
        // lazy(initializer) is synchronized, so the initializer runs at most once even across
        // threads.
        Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
