package jg

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import m3.EditablePreferences
import oj.ContinuationCallback

/** Static helpers the app's code calls by these names. */
object n_2 {
    /** DataStore's edit for a Java edit block, which takes the preferences as EditablePreferences. */
    @JvmStatic
    suspend fun b0(dataStore: DataStore<Preferences>, transform: Function2<Any?, Any?, Any?>) {
        // The transform either returns its result or returns COROUTINE_SUSPENDED and resumes the
        // continuation later. edit commits the changes only after it finishes.
        dataStore.edit { preferences ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                transform.invoke(EditablePreferences(preferences), continuations.ContinuationCallback.of(continuation))
            }
        }
    }

    /** The view model's viewModelScope. */
    @JvmStatic
    fun v0(viewModel: ViewModel): CoroutineScope = scopeOf(viewModel)

    /** Compose's composableLambdaInstance: [block] is a (Composer, Int) function. */
    @JvmStatic
    fun N(key: Int, block: Any, tracked: Boolean): q0.b_2 = q0.b_2(composableLambdaInstance(key, tracked, block))
}
