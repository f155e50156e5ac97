package app.facebook.data

import android.content.Context
import androidx.lifecycle.ViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import services.CoreService
import services.DataCacheService
import services.DataService
import app.refresh.RefreshCoroutine
import ci.k_2
import jg.n_2
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps whether the user has premium in step with the flag stored in the preferences DataStore. */
class DataViewModel() : ViewModel() {
    val isProUser = MutableStateFlow(false)

    /**
     * Behaves like the no-argument constructor; the services passed in are not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(coreService: CoreService, repository: SubscriptionRepository, context: Context, eventService: EventService, dataService: DataService, cacheService: DataCacheService) : this()

    init {
        // Launched once for each instance as soon as it is built.
        k_2.r0(n_2.v0(this), null, 0, RefreshCoroutine(this, null), 3)
    }
}

/** Takes each stored pro flag into the view model. */
@Suppress("UNUSED_PARAMETER")
class CropState(private val viewModel: DataViewModel, completion: kotlin.coroutines.Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // The value must be a Boolean, else the cast throws.
        viewModel.isProUser.value = value as Boolean
    }
}
