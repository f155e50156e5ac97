@file:JvmName("ViewModelScopes")

package jg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's viewModelScope. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
