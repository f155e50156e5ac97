package kj;

import kotlin.Lazy;

/** kotlin.Lazy under the app's name. */
public interface LazyValue<T> extends Lazy<T> {
}
