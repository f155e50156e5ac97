package ixvelio.app.remove.repository

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/** The app's subscriptions, as the Play Billing client reports them. */
class SubscriptionRepository : DefaultLifecycleObserver {
    private val billingClient = BillingClient()

    /** Tells the app when the purchases may have changed. */
    val listener = PurchasesListener()

    fun connect(activity: Activity) = billingClient.startConnection()

    fun isReady() = billingClient.isReady()

    fun client() = billingClient

    inner class PurchasesListener {
        var onPurchasesChanged: ((List<Purchase>) -> Unit)? = null

        fun notifyChanged() {
            onPurchasesChanged?.invoke(billingClient.purchases)
        }
    }
}
