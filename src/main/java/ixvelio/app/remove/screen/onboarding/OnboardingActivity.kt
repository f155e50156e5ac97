/*
 * Sets a layout, then starts two coroutines in lifecycleScope: one runs the onboarding flow, and
 * the other collects shouldNavigateState. When the state is OnboardingStates, the content is
 * replaced by the Compose walkthrough. When it is OnboardingDone, home opens and the state's
 * hasTrialOffer becomes the premium flag. Finishing the walkthrough stores IS_ONBOARDING_SHOWN as
 * true and then opens home with the flag false.
 */
package ixvelio.app.remove.screen.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.onboarding.OnboardingDone
import app.onboarding.OnboardingStates
import app.onboarding.OnboardingViewModel
import app.onboarding.runOnboardingFlow
import com.facebook.internal.y_2
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import walkthrough.WalkthroughScreen
import walkthrough.WalkthroughViewModel

/** The launcher: the onboarding walkthrough on a first start, else straight home. */
class OnboardingActivity : AppCompatActivity() {
    /**
     * Built lazily from ViewModelProducer with 4 and cast, so its first use inside onCreate's
     * coroutines creates it. A different result type throws ClassCastException.
     */
    val viewModel: OnboardingViewModel by lazy { app.premium.ViewModelProducer(this, 4)() as OnboardingViewModel }
    private val walkthroughViewModel: WalkthroughViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Runs in its own coroutine, so the flow is not held up behind the collect below, which
        // stays suspended while it keeps receiving states.
        lifecycleScope.launch { viewModel.runOnboardingFlow(this@OnboardingActivity) }
        lifecycleScope.launch {
            viewModel.shouldNavigateState.collect { state ->
                when (state) {
                    // Matched by equality with the object, not with is; this state carries no
                    // data.
                    OnboardingStates -> setContent { WalkthroughScreen(walkthroughViewModel) { finishWalkthrough() } }
                    is OnboardingDone -> openHome(state.hasTrialOffer)
                }
            }
        }
    }

    private fun finishWalkthrough() {
        // The flag is written before home opens, so it is stored even if the activity goes away
        // right after.
        y_2.V(this, "IS_ONBOARDING_SHOWN", true)
        openHome(false)
    }

    private fun openHome(shouldOpenPremium: Boolean) {
        // The flag travels to HomeComposeActivity as the extra "bundle_should_open_premium".
        startActivity(Intent(this, HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", shouldOpenPremium))
        app.dialog.ViewFactoryLambda(this, 5).invoke()
    }
}
