package app.onboarding

import com.facebook.internal.y_2

/** Makes the purchases that billing reports decide the stored PRO flag. */
class OnboardingSetupBlock(private val viewModel: OnboardingViewModel) : () -> Unit {
    override fun invoke() {
        // Replaces any earlier callback: any purchase at all means PRO, and none means not.
        viewModel.billing.listener.onPurchasesChanged = { purchases -> y_2.a0(purchases.isNotEmpty()) }
    }
}
