package app.onboarding

import android.app.Activity
import androidx.lifecycle.ViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the start screen: busy while billing is checked, then where to go. */
open class OnboardingViewModel(val billing: SubscriptionRepository) : ViewModel() {
    /**
     * True while billing is being checked, so the screen shows that it is busy.
     */
    val isProcessingState = MutableStateFlow(false)
    /**
     * Null means stay on this screen; any other value tells where to go.
     */
    val shouldNavigateState = MutableStateFlow<Any?>(null)

    /** A user who has bought a plan has had the trial. */
    fun isTrialUsed(activity: Activity) = billing.client().purchases.isNotEmpty()
}
