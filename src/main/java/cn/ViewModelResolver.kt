/*
 * Resolves a ViewModel for a class from Koin, taking its store, creation extras, qualifier, scope
 * and parameters, and creating it in the store when it is not already there.
 */
package cn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's resolveViewModel. */
@OptIn(KoinInternalApi::class)
object ViewModelResolver {
    /**
     * Null is passed as the key argument, and every other argument is passed on unchanged.
     */
    fun <T : ViewModel> resolveViewModel(
        vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras,
        qualifier: Qualifier?, scope: Scope, parameters: ParametersDefinition?,
    ): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, qualifier, scope, parameters)
}
