@file:Suppress("UNUSED_PARAMETER")

package app.premium

import android.net.Uri
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import com.facebook.appevents.j_2
import ixvelio.app.remove.data.SaveCounter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The blocks PremiumViewModel launches. Each takes the completion its Java-shaped constructor call
// passes (always null): the coroutine they run in is the one launch makes.

/** The view model's first work: the user's purchases decide the pro state. */
class StartupCoroutine(private val viewModel: PremiumViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Startup does the same work as one fetch, and nothing runs before it.
     */
    override suspend fun invoke(scope: CoroutineScope) = PurchaseFetchCoroutine(viewModel, null).invoke(scope)
}

/** Asks billing for the user's purchases and syncs them with the pro state. */
class PurchaseFetchCoroutine(private val viewModel: PremiumViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until billing answers, then syncs those records.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.syncPurchaseRecords(viewModel.getSubscriptionRepository().queryPurchasePlans())
}

/** Asks billing for the purchases again and tells the app's purchase listeners. */
class PurchaseRestoreCoroutine(private val viewModel: PremiumViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.getSubscriptionRepository()
        // The query runs first so that notifyChanged follows it; the answer itself is not kept
        // here.
        repository.queryPurchasePlans()
        repository.listener.notifyChanged()
    }
}

/** Tells the paywall's purchase listeners to show the purchases as billing last reported them. */
class PaywallRefreshCoroutine(private val viewModel: PremiumViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * No query runs here, so the listeners see what billing last reported.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getSubscriptionRepository().listener.notifyChanged()
}

/** Logs why a purchase failed. */
class ReportFailureCoroutine(private val viewModel: PremiumViewModel, private val reason: String?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vq.c_2.a.j("LogService")
        // A null reason prints as "null".
        vq.c_2.a.a("Purchase failed: $reason")
    }
}

/** Applies the first synced purchase (or none) as the pro state. */
class SyncPurchasesCoroutine(
    private val viewModel: PremiumViewModel,
    private val records: List<kj.j_2<Purchase, BillingPlan>>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the first record counts; an empty list passes null.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.applyPremiumState(records.firstOrNull())
}

/** When the subscription's time is up, asks billing again whether the user still has it. */
class ExpiryScheduleCoroutine(private val delayMillis: Long, private val viewModel: PremiumViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits delayMillis, then fetches once; this block does not repeat.
        j_2.r(delayMillis)
        viewModel.fetchPurchases()
    }
}

/** Keeps the save counter that the stored JSON holds in the view model. */
class ImageFlowCollector(private val viewModel: PremiumViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // The value must be a SaveCounter, else the cast throws; each new value replaces the last.
        viewModel.saveCounter = value as SaveCounter
    }
}

/** Loads the picked image into the view model's bitmap handler for a tool. */
abstract class OpenImageCoroutine(private val viewModel: PremiumViewModel, private val uri: Uri) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every tool loads its uri the same way.
        viewModel.getBitmapHandler().load(uri)
    }
}

/**
 * The tool blocks differ only in their class; each one loads through OpenImageCoroutine.
 */
class RemoveImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class ApplyBackgroundCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class BackgroundImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class UpscaleImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class ObjectRemovalCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class RestoreImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class SharpenImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class ColorizeImageCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)

class FaceRetouchCoroutine(viewModel: PremiumViewModel, uri: Uri, completion: Continuation<*>?) : OpenImageCoroutine(viewModel, uri)
