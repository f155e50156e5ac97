/*
 * Declares one Koin module that builds the app's whole object graph: `single` entries give one
 * shared instance per Koin container, and `viewModel` entries give a new instance for each
 * ViewModel owner. Constructor arguments come from `get()`, which Koin resolves by each
 * parameter's type against the other entries here. Several view models come from `PaywallLambda`
 * factories, which receive the definition scope and the injection parameters. Some interfaces are
 * bound to the same singleton as a concrete class, so asking for either type returns one shared
 * object.
 */
package ixvelio.app.remove

import app.facebook.data.DataViewModel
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
import removebg.RemoveBackgroundSession
import removebg.RemoveBackgroundViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidApplication
import ixvelio.app.remove.screen.setting.ConsentViewModel
import app.premium.PremiumViewModel
import app.remove.paywall.PaywallLambda
import events.EventService
import ads.AdsManager
import editor.EditorFileManager
import editor.EditorViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterToolViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import services.CoreService
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel

/** Every service and view model the app injects. */
val appModule = module {
    // A single shared repository, so every view model that asks for it sees the same state.
    single { SubscriptionRepository() }
    // The factory gets this scope and the parameters passed at injection; the `as` cast throws
    // ClassCastException if it returns another type, and the same holds for every `PaywallLambda`
    // entry below.
    viewModel { PaywallLambda.onboardingViewModelFactory(this, it) as OnboardingViewModel }
    single { images.ImagePipeline() }
    single { xg.a_2() }
    single { TokenStorage() }
    single { SessionStore() }
    // Three of the four arguments are resolved by type from the entries here (such as the token
    // storage and session store), with the application passed directly.
    single { TokenManager(get(), androidApplication(), get(), get()) }
    single { AuthInterceptor(get(), androidApplication()) }
    single { ApiClient(androidApplication(), get()) }
    viewModel { ConsentViewModel() }
    // `BackgroundRemover` resolves to the ApiClient singleton itself rather than a second client,
    // so both types share one HTTP client and interceptor chain.
    single<BackgroundRemover> { get<ApiClient>() }
    single { RemoveBackgroundSession() }
    single { ReportInitializer() }
    viewModel { RemoveBackgroundViewModel(get(), get(), get()) }
    viewModel { RemoveBackgroundEditorViewModel(get(), get()) }
    viewModel { CropViewModel(get(), get()) }
    viewModel { RemoveBgViewModel() }
    viewModel { EditBackgroundViewModel(get(), get(), get()) }
    // One CoreService instance is registered under its own type and under three `BitmapHandler`
    // types from different packages, so any of them yields the same object.
    single { CoreService(androidContext()) } binds arrayOf(BitmapHandler::class, app.picker.albums.BitmapHandler::class, rp.BitmapHandler::class)
    single { EventService() }
    viewModel { PaywallLambda.trialViewModelFactory(this, it) as PremiumViewModel }
    single { services.DataService() }
    single { services.DataCacheService() }
    viewModel { PaywallLambda.processingViewModelFactory(this, it) as DataViewModel }
    single { app.picker.albums.KeyStore(androidContext()) }
    viewModel { PaywallLambda.pickerViewModelFactory(this, it) as ixvelio.app.remove.screen.picker.PickerViewModel }
    single { AdsManager(androidContext()) }
    single { EditorFileManager(androidContext()) }
    // The explicit type arguments fix which definitions are looked up for those parameters;
    // CoreService is also bound under other types.
    viewModel { EditorViewModel(get<CoreService>(), get(), androidContext(), get<EventService>(), get()) }
    viewModel { FilterToolViewModel() }
    viewModel { ProfilePhotoViewModel(get(), get(), androidApplication()) }
    single { rp.Navigator() }
    // Like `BackgroundRemover`, `ImageProcessing` returns the same ApiClient singleton.
    single<app.restoration.ImageProcessing> { get<ApiClient>() }
    viewModel { app.restoration.RestorationViewModel(get<CoreService>(), get(), androidContext(), get<EventService>(), get()) }
    viewModel { ixvelio.app.remove.screen.home.HomeViewModel(get(), get(), androidContext(), get()) }
    viewModel { walkthrough.WalkthroughViewModel() }
    // This is a different class from the crop screen's CropViewModel above; the full package name
    // keeps the two apart.
    viewModel { app.ui.CropViewModel(get()) }
    viewModel { yp.SuperEraseEditorViewModel() }
    single { purchase.PurchaseStore() }
    viewModel { PaywallLambda.purchaseViewModelFactory(this, it) as yp.PurchaseViewModel }
    viewModel { PaywallLambda.planViewModelFactory(this, it) as app.premium.sheet.PlanViewModel }
    viewModel { PaywallLambda.settingsViewModelFactory(this, it) as settings.SettingsViewModel }
    viewModel { PaywallLambda.productViewModelFactory(this, it) as settings.ProductViewModel }
    single { ixvelio.app.remove.screen.picker.PickerBanner(get()) }
}
