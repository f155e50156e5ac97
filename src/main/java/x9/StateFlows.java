/*
 * Creates a MutableStateFlow holding the initial value and wraps it in the app's StateHolder.Of.
 */
package x9;

import kotlinx.coroutines.flow.StateFlowKt;
import rm.StateHolder;

/** kotlinx.coroutines' MutableStateFlow(value) under the app's name. */
public final class StateFlows {
    private StateFlows() {
    }

    public static <T> StateHolder<T> create(T value) {
        return new StateHolder.Of<>(StateFlowKt.MutableStateFlow(value));
    }
}
