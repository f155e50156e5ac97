package app.premium

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.d1_2
import androidx.lifecycle.ViewModel
import api.ApiCall
import billing.BillingPlan
import bitmap.BitmapHandler
import ci.k_2
import com.android.billingclient.api.Purchase
import com.facebook.internal.y_2
import datastore.DataStoreProvider
import java.util.Calendar
import java.util.Date
import jg.n_2
import om.l0_2
import paywall.PaywallState
import rm.i1_2
import bi.d0_2
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.util.ProUserFlagSync
import state.ErrorCategory
import state.ErrorEvent
import state.ErrorType
import state.UiState
import ud.b1_2

/**
 * A view model for pro features and subscription.
 *
 * @property bitmapHandler the handler for bitmaps.
 * @property subscriptionRepository the repository for subscriptions.
 * @property context the context.
 * @property call the api call handler.
 */
open class PremiumViewModel(
    private val bitmapHandler: BitmapHandler,
    private val subscriptionRepository: SubscriptionRepository,
    @JvmField val context: Context,
    private val call: ApiCall
) : ViewModel() {


    /**
     * Save counter.
     */
    var saveCounter: SaveCounter? = null

    /**
     * Event channel of premium vm.
     */
    private val eventChannel = bi.h_2.a(0, null, 7)

    /**
     * Event of premium vm.
     */
    val eventFlow = d0_2.b0(eventChannel)

    /**
     * Ui state flow object.
     */
    private val uiStateFlow = x9.l_2.a(UiState.INITIAL)
    private val uiState = i1_2(uiStateFlow)

    private val actionChannel = bi.h_2.a(0, null, 7)
    val actionFlow = d0_2.b0(actionChannel)

    private val attemptState = x9.l_2.a(0)
    private val paywallState = x9.l_2.a(PaywallState(null, null, null, null, null, null, null, null, null))

    /**
     * The daily limit configuration.
     */
    val dailyLimitConfig = b1_2.l(d1_2.y)

    init {
        k_2.r0(n_2.v0(this), null, 0, SubscriptionDataCollector(this), 3)
        k_2.r0(n_2.v0(this), null, 0, StartupCoroutine(this, null), 3)
    }

    /**
     * Checks if the daily limit has been reached for the given key.
     *
     * @param key the daily limit action key
     * @return true if the limit has been reached, false otherwise
     */
    fun isLimitReached(
        key: String?
    ): Boolean {

        if (y_2.K()) {
            // Pro users are never limited, so the counters are not consulted for them.
            return false
        }

        // A missing save counter or a key with no configured limit counts as not reached; the
        // limit is reached once the count equals the configured value, e.g. 3 saves against a
        // limit of 3.
        val isCounterLimitReached =
            (saveCounter?.getCounter(key) ?: return false) >=
                    (getDailyLimitConfig().getCounter(key) ?: return false)
        return isCounterLimitReached
    }

    /**
     * Fetches the list of purchases.
     */
    fun fetchPurchases() {
        k_2.r0(n_2.v0(this),
            null,
            0,
            PurchaseFetchCoroutine(this,
                null),
            3)
    }

    /**
     * Restores previous purchases.
     */
    fun restorePurchases() {
        k_2.r0(n_2.v0(this),
            null,
            0,
            PurchaseRestoreCoroutine(this, null),
            3)
        // Restore and fetch run as separate coroutines, so the fetch does not wait for the restore
        // to finish.
        fetchPurchases()
    }

    open fun getBitmapHandler(): BitmapHandler = bitmapHandler

    fun getDailyLimitConfig(): DailyLimitUsageConfig = dailyLimitConfig.value as DailyLimitUsageConfig

    open fun getSubscriptionRepository(): SubscriptionRepository {
        return subscriptionRepository
    }

    /**
     * Sends an error event to the action channel.
     *
     * @param errorCode the error code
     * @param errorCategory the error category
     */
    suspend fun emitErrorEvent(errorCode: Int, errorCategory: ErrorCategory?) {
        // Only 1500 and 1600 have their own types; every other code, including zero or negative
        // ones, is reported as an API error.
        val errorType = when (errorCode) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        val error = ErrorEvent(errorType, null, errorCategory)
        actionChannel.h(error)
    }

    /**
     * Opens an image for removal.
     *
     * @param uri the URI of the image to be removed
     */
    fun openImageForRemoval(uri: Uri) {
        k_2.r0(n_2.v0(this),
            l0_2.b,
            0,
            RemoveImageCoroutine(this, uri, null),
            2)
    }

    /**
     * Opens an image for enhancement.
     *
     * @param uri the URI of the image to be enhanced
     */
    fun openImageForEnhance(uri: Uri) {
        k_2.r0(n_2.v0(this),
            l0_2.b,
            0,
            ApplyBackgroundCoroutine(this, uri, null),
            2)
    }


    /**
     * Opens an image for background processing.
     *
     * @param uri the URI of the image to be processed
     */
    fun openImageForBackground(uri: Uri) {
        k_2.r0(n_2.v0(this),
            l0_2.b,
            0,
            BackgroundImageCoroutine(this, uri, null),
            2)
    }


    /**
     * Opens an image for upscaling.
     *
     * @param uri the URI of the image to be upscaled
     */
    fun openImageForUpscale(uri: Uri) {
        k_2.r0(n_2.v0(this),
            l0_2.b,
            0,
            UpscaleImageCoroutine(this, uri, null),
            2)
    }

    /**
     * Opens an image for object removal.
     *
     * @param uri the URI of the image to remove objects from
     */
    fun openImageForObjectRemoval(uri: Uri) {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            ObjectRemovalCoroutine(this, uri, null),
            2
        )
    }

    fun openImageForRestore(uri: Uri) {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            RestoreImageCoroutine(this, uri, null),
            2
        )
    }

    fun openImageForSharpen(uri: Uri) {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            SharpenImageCoroutine(this, uri, null),
            2
        )
    }

    fun openImageForColorize(uri: Uri) {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            ColorizeImageCoroutine(this, uri, null),
            2
        )
    }

    fun openImageForFaceRetouch(uri: Uri) {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            FaceRetouchCoroutine(this, uri, null),
            2
        )
    }

    fun requestPaywallRefresh() {
        k_2.r0(
            n_2.v0(this),
            l0_2.b,
            0,
            PaywallRefreshCoroutine(this, null),
            2
        )
    }

    fun reportPurchaseFailure(reason: String?) {
        k_2.r0(
            n_2.v0(this),
            null, 0,
            ReportFailureCoroutine(this, reason, null),
            3
        )
    }

    /**
     * Syncs a list of purchase records with the pro user status.
     *
     * @param purchaseToBillingPlans the list of billing plans and their associated purchases
     */
    open fun syncPurchaseRecords(
        purchaseToBillingPlans: List<kj.j_2<Purchase, BillingPlan>>
    ) {
        k_2.r0(n_2.v0(this),
            null,
            0,
            SyncPurchasesCoroutine(
                this, purchaseToBillingPlans,
                null
            ),
            3)
    }

    /**
     * Applies the premium state to the user's pro user status.
     *
     * @param record the billing plan and purchase record
     */
    suspend fun applyPremiumState(record: kj.j_2<Purchase, BillingPlan>?) {

        // Any non-null record means premium; a null record downgrades the user.
        val proUser = record != null

        // When the stored pro flag disagrees with the new state, the access token expiry is reset
        // to 0 so it is treated as expired.
        if (y_2.K() != proUser) {
            y_2.S(
                0L,
                y_2.t(), "ACCESS_TOKEN_EXPIRED_AT"
            )
        }

        // The flag is set after the expiry check above, because that check compares against the
        // old value.
        if (!y_2.K() && proUser) {
            y_2.a0(true)
        }

        if (!proUser) {
            y_2.a0(false)
        }

        n_2.b0(
            DataStoreProvider.getDataStore(y_2.t()),
            ProUserFlagSync(
                proUser, null
            )
        )

        // Reads the flag again after the updates above, so the property matches what was just
        // stored.
        kd.a_2.a().setUserProperty(
            "is_premium",
            y_2.K().toString()
        )
        val statusMessage = "Premium Plan status activated? :" + (record != null)
        val logTree = vq.c_2.a
        logTree.j("LogService")
        logTree.a(statusMessage)

        val billingPlan = record?.b

        val isPlanLifetime = billingPlan?.isLifetime
        y_2.V(y_2.t(), "IS_LIFETIME", k_2.t0(isPlanLifetime))

        // A null record stores empty strings for the purchase fields, clearing the previous
        // values.
        val subType = record?.b?.subscriptionType ?: ""
        y_2.U(y_2.t(), "SUBSCRIPTION_TYPE", subType)

        // Falls back to the same product list a second time; with no products the id is stored as
        // an empty string.
        var productId: String? = record?.a?.b()?.let { lj.s_2.n0(it) as String? }
        if (productId == null) {
            productId = record?.a?.let { lj.s_2.n0(it.b()) as String? } ?: ""
        }
        y_2.U(y_2.t(), "PRODUCT_ID", productId)

        // Uses "token" when present and otherwise "purchaseToken"; an empty string is stored when
        // both are absent.
        val token = record?.a?.let { purchase ->
            purchase.c.optString("token", purchase.c.optString("purchaseToken"))
        } ?: ""
        y_2.U(y_2.t(), "PURCHASE_TOKEN", token)

        val orderId = record?.a?.c?.optString("orderId") ?: ""
        y_2.U(y_2.t(), "ORDER_ID", orderId)

        val packageName = record?.a?.c?.optString("packageName") ?: ""
        // The management URL is built from the first product id and the package name, both
        // possibly empty.
        val currSubId = record?.a?.let { lj.s_2.n0(it.b()) as String? } ?: ""

        val management =
            getSubscriptionRepository().getSubscriptionManagementUrl(currSubId, packageName)
        y_2.U(y_2.t(), "SUBSCRIPTION_MANAGEMENT_URL", management)

        val purchaseTime = record?.a?.c?.optLong("purchaseTime")
        val duration = record?.b?.billingPeriod

        // The expiry date is computed only when both the purchase time and the billing period are
        // known.
        if (purchaseTime != null && duration != null) {
            var periodDate: Date? = Date(purchaseTime)

            // A period string that cannot be parsed is logged and replaced with a fixed fallback
            // period.
            val period: wn.p_2 = try {
                wn.p_2.h(duration)
            } catch (e: Exception) {
                val errorTree = vq.c_2.a
                errorTree.j("LogService")
                errorTree.e(e, "Unable to parse duration $duration")
                wn.p_2(intArrayOf(0, 0, 0, 7, 0, 0, 0, 0), wn.q_2.c())
            }

            // Adds each period field to the purchase time in turn; for example, a purchase at 1
            // March with a one-month period expires on 1 April.
            val calendar = Calendar.getInstance()
            calendar.time = periodDate
            calendar.add(Calendar.YEAR, period.g())
            calendar.add(Calendar.MONTH, period.f())
            calendar.add(Calendar.DAY_OF_MONTH, period.a.a(period, wn.q_2.f))
            calendar.add(Calendar.HOUR, period.a.a(period, wn.q_2.g))
            calendar.add(Calendar.MINUTE, period.a.a(period, wn.q_2.h))
            periodDate = calendar.time

            y_2.S(
                periodDate!!.time,
                y_2.t(), "SUBSCRIPTION_EXPIRED_AT"
            )
            // Already-expired subscriptions get a negative or zero delay and schedule nothing.
            val expiryDelay = periodDate.time - System.currentTimeMillis()

            // Schedules a background job with the time left until the subscription expires
            if (expiryDelay > 0) {

                k_2.r0(
                    n_2.v0(this),
                    null, 0,
                    ExpiryScheduleCoroutine(
                        expiryDelay,
                        this,
                        null
                    ),
                    3
                )
            }
        }
    }
}
