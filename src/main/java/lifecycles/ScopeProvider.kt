/*
 * Hands a view model to jg.scopeOf and returns what that gives.
 */
package lifecycles

import androidx.lifecycle.ViewModel

object ScopeProvider {
    fun scopeOf(viewModel: ViewModel) = jg.scopeOf(viewModel)
}
