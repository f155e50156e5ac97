package yp

import android.content.Context
import app.premium.PremiumViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import purchase.PurchaseStore
import services.CoreService

/** The Super Erase result: the demo image after erasing, by id. */
class PurchaseViewModel(
    coreService: CoreService,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    eventService: EventService,
    private val purchaseStore: PurchaseStore,
) : PremiumViewModel(coreService, subscriptionRepository, context, eventService) {
    val resultImage = MutableStateFlow<Int?>(null)

    fun loadResult(id: Int) {
        resultImage.value = SUPER_ERASE_DEMOS[id].second
    }
}
