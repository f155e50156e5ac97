package ixvelio.app.remove

import app.onboarding.OnboardingViewModel
import auth.AuthInterceptor
import auth.SessionStore
import auth.TokenManager
import auth.TokenStorage
import ixvelio.app.remove.network.ApiClient
import bitmap.BitmapHandler
import editor.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.crop.RemoveBgViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.removebg.editbackground.ReportInitializer
import removebg.BackgroundRemover
import removebg.LocalBackgroundRemover
import removebg.RemoveBackgroundSession
import removebg.RemoveBackgroundViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidApplication
import ixvelio.app.remove.screen.setting.ConsentViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel

/** Every service and view model the app injects. */
val appModule = module {
    single { SubscriptionRepository() }
    viewModel { OnboardingViewModel(get()) }
    single { xg.a_2() }
    single { TokenStorage() }
    single { SessionStore() }
    single { TokenManager(get(), androidApplication(), get(), get()) }
    single { AuthInterceptor(get(), androidApplication()) }
    single { ApiClient(androidApplication(), get()) }
    viewModel { ConsentViewModel() }
    single { BitmapHandler(get()) }
    single<BackgroundRemover> { LocalBackgroundRemover() }
    single { RemoveBackgroundSession() }
    single { ReportInitializer() }
    viewModel { RemoveBackgroundViewModel(get(), get(), get()) }
    viewModel { RemoveBackgroundEditorViewModel(get(), get()) }
    viewModel { CropViewModel(get(), get()) }
    viewModel { RemoveBgViewModel() }
    viewModel { EditBackgroundViewModel(get(), get(), get()) }
    viewModel { ProfilePhotoViewModel(get(), get(), androidApplication()) }
}
