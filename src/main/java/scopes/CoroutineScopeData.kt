package scopes

import kotlinx.coroutines.CoroutineScope

/** A CoroutineScope as the app's Java suspend lambdas receive it. */
interface CoroutineScopeData : om.b0_2 {
    companion object {
        @JvmStatic
        fun of(scope: CoroutineScope): CoroutineScopeData = scope as? CoroutineScopeData ?: ScopeData(scope)
    }
}

private class ScopeData(scope: CoroutineScope) : CoroutineScopeData, CoroutineScope by scope
