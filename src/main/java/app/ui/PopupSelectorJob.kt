/*
 * A coroutine body that, when run, sets the service popup's isBannerShown to false. Its scope and
 * continuation go unused.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import servicepopup.ServicePopupViewModel
import kotlin.coroutines.Continuation

/** Closes the service selector popup's banner. */
class PopupSelectorJob(private val viewModel: ServicePopupViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isBannerShown.value = false
    }
}
