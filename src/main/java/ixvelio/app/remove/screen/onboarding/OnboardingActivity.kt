package ixvelio.app.remove.screen.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.onboarding.OnboardingViewModel
import app.onboarding.runOnboardingFlow
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The launcher: decides between the onboarding walkthrough and home. */
class OnboardingActivity : AppCompatActivity() {
    val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        lifecycleScope.launch { viewModel.runOnboardingFlow(this@OnboardingActivity) }
    }
}
