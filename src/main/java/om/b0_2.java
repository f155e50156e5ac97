package om;

import kotlinx.coroutines.CoroutineScope;

/** A CoroutineScope as the app's Java suspend lambdas receive it (scopes.CoroutineScopeData is one). */
public interface b0_2 extends CoroutineScope {
}
