/*
 * Drives the premium plan sheet through the subscription repository. loadPlans starts the billing
 * client's connection, and observePurchases installs the repository listener's purchase callback.
 * purchasePlan and restorePlan both query purchase plans through queryAndNotify: a purchase
 * reports failure on an empty result, and a restore publishes the result in restore. A non-empty
 * purchase callback emits into purchased, which observeSharedResult merges with actionFlow, so a
 * purchase reaches the screen as a success only after observePurchases has run.
 */
package app.premium.sheet

import android.app.Activity
import android.app.Application
import app.premium.PremiumViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import services.CoreService

/**
 * Both aliases name PremiumPlanActivity, so code using either one opens the same screen.
 */
typealias ZoomArtOneTimePlanActivity = PremiumPlanActivity
typealias PlanActivity = PremiumPlanActivity

/**
 * Two states for restore: Loading while a query runs, and Success carrying its answer.
 */
sealed class LoadingResult<out T> {
    object Loading : LoadingResult<Nothing>()
    data class Success<T>(val data: T) : LoadingResult<T>()
}

data class PlanUiState(val backgroundType: BackgroundType? = null)

/** The premium sheet's plans: buying and restoring go through billing, and a purchase ends the sheet. */
class PlanViewModel(
    coreService: CoreService,
    subscriptionRepository: SubscriptionRepository,
    application: Application,
    eventService: EventService,
) : PremiumViewModel(coreService, subscriptionRepository, application, eventService) {
    /**
     * The mutable flow behind this is not kept anywhere, so the value stays PlanUiState() with a
     * null backgroundType.
     */
    val uiState = MutableStateFlow(PlanUiState()).asStateFlow()
    /**
     * Starts as Success(false), so before any restore the sheet reads "nothing restored" rather
     * than loading.
     */
    val restore = MutableStateFlow<LoadingResult<Boolean>>(LoadingResult.Success(false))
    /**
     * With an extra buffer of one, tryEmit from the non-suspending billing callback can hand one
     * signal to a slow collector. Without replay, a signal sent while nothing collects is dropped.
     */
    private val purchased = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun loadPlans() {
        getSubscriptionRepository().client().startConnection()
    }

    /** A purchase that billing reports makes the user pro and counts as this sheet's result. */
    fun observePurchases() {
        // Assigning replaces any earlier callback, so calling this twice leaves one handler.
        getSubscriptionRepository().listener.onPurchasesChanged = { purchases ->
            if (purchases.isNotEmpty()) {
                // fetchPurchases runs before the signal, so its work starts before collectors
                // treat the sheet as done.
                fetchPurchases()
                purchased.tryEmit(Unit)
            }
        }
    }

    fun purchasePlan(activity: Activity) {
        getSubscriptionRepository().connect(activity)
        // An empty plan list counts as a failed purchase and is reported as "not purchased".
        if (!queryAndNotify()) reportPurchaseFailure("not purchased")
    }

    fun restorePlan() {
        restore.value = LoadingResult.Loading
        // Both writes happen back to back, and StateFlow conflates, so a collector may see only
        // the final Success and never Loading.
        restore.value = LoadingResult.Success(queryAndNotify())
    }

    private fun queryAndNotify(): Boolean {
        val plans = getSubscriptionRepository().queryPurchasePlans()
        // The listener is notified whatever the query found. Only the returned flag says whether
        // any plan exists.
        getSubscriptionRepository().listener.notifyChanged()
        return plans.isNotEmpty()
    }

    @Suppress("UNUSED_PARAMETER")
    suspend fun observeSharedResult(scope: CoroutineScope, onEvent: (Any?) -> Unit, onResultSuccess: () -> Unit) {
        // Any Unit item, from either flow, calls onResultSuccess. Every other item goes to
        // onEvent. The scope argument is unused.
        merge(actionFlow, purchased).collect { if (it == Unit) onResultSuccess() else onEvent(it) }
    }
}
