package ixvelio.app.remove

import ads.AdsManager
import app.onboarding.OnboardingViewModel
import editor.EditorFileManager
import editor.EditorViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterToolViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Every service and view model the app injects. */
val appModule = module {
    single { SubscriptionRepository() }
    viewModel { OnboardingViewModel(get()) }
    single { AdsManager() }
    single { EditorFileManager(androidContext()) }
    viewModel { EditorViewModel(androidContext(), get()) }
    viewModel { FilterToolViewModel() }
}
