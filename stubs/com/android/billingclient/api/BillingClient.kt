/*
 * Stand-in for Google Play Billing's client (a billing service is not rebuilt here). It reaches no
 * store, so the user stays unpaid: only a test's own call to setPurchases records a purchase.
 */
package com.android.billingclient.api

class BillingClient {
    private var ready = false

    /** The user's purchases as the last refresh found them. */
    var purchases: List<Purchase> = emptyList()
        private set

    /**
     * Unlike Play Billing, ready at once, without a listener.
     */
    fun startConnection() {
        ready = true
    }

    fun isReady() = ready

    fun refresh() {
        purchases = recorded.toList()
    }

    companion object {
        private val recorded = mutableListOf<Purchase>()

        @JvmStatic
        fun setPurchases(vararg purchases: Purchase) {
            recorded.clear()
            recorded += purchases
        }
    }
}
