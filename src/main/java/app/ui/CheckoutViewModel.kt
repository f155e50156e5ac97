/*
 * Holds only the subscription repository. reload refreshes the billing client, then notifies the
 * repository's listener.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import events.EventService
import payments.PaymentService
import services.CheckoutService
import services.CoreService
import ixvelio.app.remove.repository.SubscriptionRepository

/** The checkout's state: reload asks billing for the purchases again. */
class CheckoutViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {
    /**
     * Accepts the full set of services but keeps only the repository and ignores the rest.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, paymentService: PaymentService, eventService: EventService, coreService: CoreService, checkoutService: CheckoutService, repository: SubscriptionRepository) : this(repository)

    fun reload() {
        subscriptionRepository.client().refresh()
        subscriptionRepository.listener.notifyChanged()
    }
}
