package scope

/** kotlinx.coroutines' CoroutineScope under the app's name. */
typealias CoroutineScopeData = kotlinx.coroutines.CoroutineScope
