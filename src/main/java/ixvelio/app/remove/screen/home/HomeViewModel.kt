package ixvelio.app.remove.screen.home

import android.content.Context
import app.premium.PremiumViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import services.CoreService

/** Home's state: the premium state of the user, refreshed when home opens. */
class HomeViewModel(
    coreService: CoreService,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    eventService: EventService
) : PremiumViewModel(coreService, subscriptionRepository, context, eventService) {
    /**
     * Reloads purchases through PremiumViewModel; call it each time home opens.
     */
    fun loadData() = fetchPurchases()
}
