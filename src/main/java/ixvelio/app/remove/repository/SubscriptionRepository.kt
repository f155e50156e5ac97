package ixvelio.app.remove.repository

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/** The app's subscriptions, as the Play Billing client reports them. */
class SubscriptionRepository : DefaultLifecycleObserver {
    /**
     * The client is created with the repository, so every caller shares it through client().
     */
    private val billingClient = BillingClient()

    /** Tells the app when the purchases may have changed. */
    val listener = PurchasesListener()

    fun connect(activity: Activity) = billingClient.startConnection()

    fun isReady() = billingClient.isReady()

    fun client() = billingClient

    /** Play's page where the user manages the subscription to productId of the app packageName. */
    fun getSubscriptionManagementUrl(productId: String, packageName: String) =
        "https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName"

    /**
     * The user's purchases, each with the plan it stands for: a purchase that does not renew is a one-time
     * (lifetime) product, the others are subscriptions.
     */
    fun queryPurchasePlans(): List<kj.j_2<Purchase, BillingPlan>> {
        // Connects and refreshes on every call, before the purchases are read.
        billingClient.startConnection()
        billingClient.refresh()
        // With no purchases the list is empty.
        return billingClient.purchases.map { purchase ->
            val lifetime = !purchase.c.has("autoRenewing")
            // The plan takes the first entry of b(), or null when b() is empty.
            kj.j_2(purchase, BillingPlan(purchase.b().firstOrNull(), lifetime, if (lifetime) "inapp" else "subs", null))
        }
    }

    inner class PurchasesListener {
        var onPurchasesChanged: ((List<Purchase>) -> Unit)? = null

        /**
         * Hands over the current purchases. Does nothing while no callback is set.
         */
        fun notifyChanged() {
            onPurchasesChanged?.invoke(billingClient.purchases)
        }
    }

    companion object {
        /** The app's repository (a Koin single). */
        @JvmStatic
        fun getElement(context: Context): SubscriptionRepository = org.koin.java.KoinJavaComponent.get(SubscriptionRepository::class.java)
    }
}
