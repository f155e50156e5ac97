package app.ui

import androidx.lifecycle.ViewModel
import ixvelio.app.remove.repository.SubscriptionRepository

/** The checkout's state: reload asks billing for the purchases again. */
class CheckoutViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {
    fun reload() {
        subscriptionRepository.client().refresh()
        subscriptionRepository.listener.notifyChanged()
    }
}
