/*
 * Chooses the onboarding destination. When the stored IS_ONBOARDING_SHOWN flag reads true, it
 * prepares purchases, connects billing and emits OnboardingDone. Otherwise it emits
 * OnboardingStates. isProcessingState stays true across the billing steps.
 */
package app.onboarding

import android.app.Activity
import bi.EmailIntents
import ci.launchJob
import com.facebook.appevents.j_2
import com.facebook.internal.y_2
import jg.scopeOf
import kotlinx.coroutines.flow.update

suspend fun OnboardingViewModel.runOnboardingFlow(activity: Activity) {
    val isOnboardingShown = y_2.u(y_2.t(), "IS_ONBOARDING_SHOWN", false)
    if (isOnboardingShown) {
        isProcessingState.update { true }
        EmailIntents.preparePurchaseQuery(
            OnboardingSetupBlock(this)
        )
        launchJob(
            scopeOf(this),
            block = CropViewModel(this)
        )
        // connect runs before both isReady checks, and refresh and notifyChanged each run only if
        // billing reports ready at that moment.
        billing.connect(activity)
        if (billing.isReady()) {
            billing.client().refresh()
        }
        if (billing.isReady()) {
            billing.listener.notifyChanged()
        }
        // hasTrialOffer is the inverse of isTrialUsed and is computed before processing is
        // cleared.
        val hasTrialOffer = !isTrialUsed(activity)
        isProcessingState.update { false }
        shouldNavigateState.update { OnboardingDone(hasTrialOffer) }
    } else {
        j_2.r(500L)
        shouldNavigateState.update { OnboardingStates }
    }
}
