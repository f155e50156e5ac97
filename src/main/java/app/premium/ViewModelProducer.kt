/*
 * Maps an integer selector to one of fifteen view model classes and obtains an instance of it for
 * a ComponentActivity. Each call of invoke runs createViewModel. createViewModel reads the
 * activity's ViewModelStore and default CreationExtras, picks a class by index, fetches the owner
 * scope from OwnerScopes, and passes all of these to ViewModelResolver.resolveViewModel. Because
 * the class extends Lambda with arity 0 and implements Function0, an instance with a fixed owner
 * and index can be handed anywhere a no-argument ViewModel supplier is accepted. Both owner and
 * index are fixed at construction, so one producer always picks the same class for the same owner.
 */
package app.premium

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import app.facebook.data.DataViewModel
import app.onboarding.GuideViewModel
import app.premium.sheet.PlanViewModel
import app.restoration.RestorationViewModel
import settings.ProductViewModel
import ixvelio.app.remove.screen.anime.effects.AnimeEffectsViewModel
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.PickerViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import app.home.HomeViewModel
import app.editor.EditorViewModel
import app.preferences.SettingsViewModel
import app.intro.OnboardingViewModel
import cn.ViewModelResolver
import sd.OwnerScopes
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves the view model selected by [index] from the owner's store and scope.
 */
class ViewModelProducer(
        val owner: ComponentActivity,
        val index: Int,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * Builds the result in three steps: read store and extras from owner, choose a branch on
     * index, then resolve. The branches differ only in the class literal, and the other five
     * arguments are the same in every branch. To add a view model, add a branch with an unused
     * index before the else, because else catches every value not listed.
     */
    fun createViewModel(): ViewModel {
        val viewModelStore: ViewModelStore
        val creationExtras: CreationExtras
        // The store and extras are read on each call rather than cached in fields, so they reflect
        // the owner at call time. ComponentActivity throws IllegalStateException if viewModelStore
        // is read before the activity is attached to its Application, so the producer may only be
        // invoked after that point.
        viewModelStore = owner.viewModelStore
        creationExtras = owner.defaultViewModelCreationExtras
        // Indexes 0 through 13 select explicit classes; for example, index 7 resolves
        // PickerViewModel and index 13 resolves SkyWizardViewModel. Any other value, such as -1,
        // 14 or Int.MAX_VALUE, falls to the else branch and resolves GuideViewModel. An
        // out-of-range index therefore raises no error here and yields the guide model instead.
        return when (index) {
            0 -> {
                // The scope is fetched inside the chosen branch, so OwnerScopes.getOwnerScope runs
                // once per call, after the store and extras have been read.
                val scope = OwnerScopes.getOwnerScope(owner)
                // Arguments go in the order class, store, extras, null, scope, null. The two nulls
                // sit in different parameter positions, so moving scope into either null slot
                // would change what the resolver receives.
                ViewModelResolver.resolveViewModel(
                    PremiumViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            1 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    AnimeEffectsViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            2 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    HomeViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            3 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    DataViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            4 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    OnboardingViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            5 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    EditorViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            6 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    FilterViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            7 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    PickerViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            8 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    PlanViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            9 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    ProfilePhotoViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            10 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    RestorationViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            11 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    SettingsViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            12 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    ProductViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            13 -> {
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    SkyWizardViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
            else -> {
                // Reached for every index outside 0 through 13, negatives included.
                val scope = OwnerScopes.getOwnerScope(owner)
                ViewModelResolver.resolveViewModel(
                    GuideViewModel::class,
                    viewModelStore,
                    creationExtras,
                    null,
                    scope,
                    null
                )
            }
        }
    }

    /**
     * Calling the producer as a function runs this, which delegates to createViewModel and so
     * repeats the store, extras and scope lookups each time. Whether repeated calls return the
     * same instance depends on the resolver and the store, not on this class.
     */
    override fun invoke(): ViewModel {
        return createViewModel()
    }
}
