package ixvelio.app.remove

import app.onboarding.OnboardingViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.setting.ConsentViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Every service and view model the app injects. */
val appModule = module {
    single { SubscriptionRepository() }
    viewModel { OnboardingViewModel(get()) }
    viewModel { ConsentViewModel() }
}
