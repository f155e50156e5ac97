package ixvelio.app.remove

import app.facebook.data.DataViewModel
import app.onboarding.OnboardingViewModel
import app.premium.PremiumViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import services.CoreService

/** Every service and view model the app injects. */
val appModule = module {
    single { SubscriptionRepository() }
    viewModel { OnboardingViewModel(get()) }
    single { CoreService(androidContext()) }
    single { EventService() }
    viewModel { PremiumViewModel(get<CoreService>(), get(), androidContext(), get<EventService>()) }
    viewModel { DataViewModel() }
}
