/*
 * Builds the screen's view models and its small pieces of composable content from one class whose
 * behaviour is set by an integer id given at construction. Callers take a preset instance from the
 * companion and call it with two untyped arguments, which invoke casts according to the id. Ids 0
 * to 8 expect an injection scope and parameters, id 9 expects two strings, and every other id
 * expects a composer and a change mask that are passed on to renderContent. The rendering ids
 * share the text-resource table keyTexts and the arrow-back vector held in ArrowBackCache.icon,
 * which the last branch fills on first use and reuses afterwards.
 */
package app.remove.paywall

import alignment.Alignments
import android.content.Context
import androidx.compose.material3.h0_2
import androidx.compose.material3.v2_2
import androidx.compose.material3.y2_2
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import app.ui.CheckoutViewModel
import checkout.ControllerEffect
import app.ui.HeadlineKeys
import controller.UiControllers
import app.facebook.data.DataViewModel
import effects.EffectRunner
import events.EventService
import foundation.BoxPolicies
import foundation.SizeModifiers
import graphics.Colors
import graphics.SolidFill
import icons.ArrowBackCache
import images.ImagePipeline
import inject.InjectionScope
import layoutsupport.LayoutSteps
import modifier.EmptyModifier
import node.NodeSetters
import onboarding.OnboardingViewModel
import panel.SwitchPanel
import params.InjectionParams
import payments.PaymentService
import app.premium.sheet.PlanViewModel
import app.premium.PremiumViewModel
import settings.ProductViewModel
import purchase.PurchaseStore
import yp.PurchaseViewModel
import runtime.ComposerApi
import runtime.ComposerState
import runtime.NodeApplier
import screens.OwnerScopes
import services.CheckoutService
import services.CoreService
import services.DataCacheService
import services.DataService
import services.MediaService
import settings.SettingsViewModel
import slots.SlotMarker
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.picker.PickerViewModel
import support.Extensions
import updater.NodeUpdater
import vector.CloseCommand
import vector.HorizontalLineCommand
import vector.LineCommand
import vector.MoveCommand
import vector.RelativeLineCommand
import vector.RelativeVerticalLineCommand
import vector.VectorBuilder
import vector.VectorDefaults
import kotlin.jvm.internal.Lambda

/**
 * Shared two-argument lambda: ids 0-8 build view models from an injection scope,
 * id 9 compares strings ignoring case, the remaining ids render composable content.
 */
class PaywallLambda(@JvmField val lambdaId: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Holds one preset instance for each id from 0 to 40. Each field's name is only a label,
     * because behaviour comes only from the id passed to the constructor. Id 24 has no branch of
     * its own in renderContent, so it reaches that method's final branch, which draws the
     * arrow-back vector.
     */
    companion object {
        @JvmField val purchaseViewModelFactory = PaywallLambda(0)
        @JvmField val trialViewModelFactory = PaywallLambda(1)
        @JvmField val checkoutViewModelFactory = PaywallLambda(2)
        @JvmField val processingViewModelFactory = PaywallLambda(3)
        @JvmField val planViewModelFactory = PaywallLambda(4)
        @JvmField val pickerViewModelFactory = PaywallLambda(5)
        @JvmField val onboardingViewModelFactory = PaywallLambda(6)
        @JvmField val settingsViewModelFactory = PaywallLambda(7)
        @JvmField val productViewModelFactory = PaywallLambda(8)
        @JvmField val stringComparator = PaywallLambda(9)
        @JvmField val closeIcon = PaywallLambda(10)
        @JvmField val progressContent = PaywallLambda(11)
        @JvmField val switchContent = PaywallLambda(12)
        @JvmField val appNameText = PaywallLambda(13)
        @JvmField val menuIcon = PaywallLambda(14)
        @JvmField val closeIconSmall = PaywallLambda(15)
        @JvmField val tryNowBannerContent = PaywallLambda(16)
        @JvmField val backButtonText = PaywallLambda(17)
        @JvmField val skipButtonText = PaywallLambda(18)
        @JvmField val emptyContent = PaywallLambda(19)
        @JvmField val closeIconTinted = PaywallLambda(20)
        @JvmField val arrowDownIcon = PaywallLambda(21)
        @JvmField val closeIconLarge = PaywallLambda(22)
        @JvmField val removerLabelText = PaywallLambda(23)
        @JvmField val arrowBackIcon = PaywallLambda(24)
        @JvmField val headlineContent = PaywallLambda(25)
        @JvmField val bodyContent = PaywallLambda(26)
        @JvmField val labelContent = PaywallLambda(27)
        @JvmField val hintContent = PaywallLambda(28)
        @JvmField val subtitleContent = PaywallLambda(29)
        @JvmField val buttonContent = PaywallLambda(30)
        @JvmField val footerContent = PaywallLambda(31)
        @JvmField val linkContent = PaywallLambda(32)
        @JvmField val saveContent = PaywallLambda(33)
        @JvmField val cancelContent = PaywallLambda(34)
        @JvmField val editContent = PaywallLambda(35)
        @JvmField val retryContent = PaywallLambda(36)
        @JvmField val shareContent = PaywallLambda(37)
        @JvmField val doneContent = PaywallLambda(38)
        @JvmField val deleteContent = PaywallLambda(39)
        @JvmField val starIcon = PaywallLambda(40)
    }

    /**
     * Dispatches on lambdaId. It returns the built view model for ids 0 to 8, an Int for id 9, and
     * Unit for every other id, including ids outside 0 to 40. Each branch casts its own arguments,
     * so an argument of the wrong type throws instead of producing a value.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (lambdaId) {
            0 -> {
                // Both casts run before any dependency is resolved, so a wrong argument type fails
                // before the scope is queried.
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Each dependency is looked up by class, with null for the other two arguments.
                // The context comes from Extensions.context(scope) rather than from a scope
                // lookup.
                PurchaseViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), Extensions.context(scope), scope.get<EventService>(null, EventService::class, null), scope.get<PurchaseStore>(null, PurchaseStore::class, null))
            }

            1 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Takes the same dependencies as factory 0 except the PurchaseStore.
                PremiumViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), Extensions.context(scope), scope.get<EventService>(null, EventService::class, null))
            }

            2 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // The dependencies are resolved into locals in this order but passed to
                // CheckoutViewModel in a different one: context, payment service, event service,
                // core service, checkout service, repository. Keep the call in step with the
                // constructor's parameter list when changing either.
                val coreService = scope.get<CoreService>(null, CoreService::class, null)
                val repository = scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null)
                val context = Extensions.context(scope)
                val eventService = scope.get<EventService>(null, EventService::class, null)
                val checkoutService = scope.get<CheckoutService>(null, CheckoutService::class, null)
                val paymentService = scope.get<PaymentService>(null, PaymentService::class, null)
                CheckoutViewModel(context, paymentService, eventService, coreService, checkoutService, repository)
            }

            3 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Adds a DataService and a DataCacheService after the four dependencies that
                // factories 0 to 3 share.
                DataViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), Extensions.context(scope), scope.get<EventService>(null, EventService::class, null), scope.get<DataService>(null, DataService::class, null), scope.get<DataCacheService>(null, DataCacheService::class, null))
            }

            4 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Unlike factories 0 to 3, this factory passes Extensions.application(scope) in
                // the third position instead of a context.
                PlanViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), Extensions.application(scope), scope.get<EventService>(null, EventService::class, null))
            }

            5 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Factories 5 to 7 resolve Context from the scope by class rather than through
                // Extensions. Factory 5 also takes a MediaService first and places the repository
                // before the core service.
                PickerViewModel(scope.get<MediaService>(null, MediaService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), scope.get<CoreService>(null, CoreService::class, null), scope.get<Context>(null, Context::class, null), scope.get<EventService>(null, EventService::class, null))
            }

            6 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                // Adds an ImagePipeline as the fifth argument.
                OnboardingViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), scope.get<Context>(null, Context::class, null), scope.get<EventService>(null, EventService::class, null), scope.get<ImagePipeline>(null, ImagePipeline::class, null))
            }

            7 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                SettingsViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), scope.get<Context>(null, Context::class, null), scope.get<EventService>(null, EventService::class, null))
            }

            8 -> {
                val scope = arg1 as InjectionScope
                val params = arg2 as InjectionParams
                ProductViewModel(scope.get<CoreService>(null, CoreService::class, null), scope.get<SubscriptionRepository>(null, SubscriptionRepository::class, null), Extensions.context(scope), scope.get<EventService>(null, EventService::class, null))
            }

            // Returns a negative, zero or positive Int from a case-insensitive comparison. For
            // example, "apple" against "BANANA" gives a negative value, and "Abc" against "aBC"
            // gives zero. A null in either argument makes a !! throw a NullPointerException.
            9 -> {
                val s1 = arg1 as String?
                val s2 = arg2 as String?
                s1!!.compareTo(s2!!, ignoreCase = true)
            }

            else -> {
                // The second argument may be any Number and is truncated with toInt, so an Integer
                // 2 and a Long 2 both give a mask of 2. Unit is returned because rendering
                // produces no value.
                renderContent(composer = arg1 as ComposerApi, changed = (arg2 as Number).toInt())
                Unit
            }
        }
    }

    /**
     * Emits the content for one id into the given composer. invoke calls it for every id outside 0
     * to 9. Each branch uses the same test, where and binds tighter than !=. Trace: changed 2
     * gives 2 and 11 = 2, so the branch skips only if the composer reports skipping. Changed 3
     * gives 3, which is not 2, so the content is always emitted. The literals 11 and 0xb are the
     * same value.
     */
    fun renderContent(composer: ComposerApi, changed: Int) {
        // A shared base modifier onto which the branches chain their own modifiers.
        val emptyModifier = EmptyModifier.INSTANCE
        // Each branch skips to the group end when nothing changed and the composer is skipping.
        when (lambdaId) {
            10 -> {
                // Draws the close drawable tinted white, with a size of 20 applied over
                // d_2.m0(emptyModifier, 4).
                if (changed and 11 != 2 || !(composer as ComposerState).skipping()) {
                    h0_2.a(Extensions.painter(R.drawable.ic_close, composer), null,
                        SizeModifiers.size(com.google.android.play.core.integrity.d_2.m0(emptyModifier, 4), 20), Colors.white, composer, 3072 or 440, 0)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            11 -> {
                if (changed and 11 != 2 || !(composer as ComposerState).skipping()) {
                    // The controller is obtained before the group opens so that its identity can
                    // be compared with the value stored in the slot.
                    val uiController = UiControllers.remember(composer)
                    val state = composer as ComposerState
                    // The replaceable group opened here must be closed by the state.end(false)
                    // below. The remembered ControllerEffect lives in this group's slot.
                    state.startReplaceableGroup(1157296644)
                    val controllerChanged = state.changed(uiController)
                    var remembered = state.rememberedValue()
                    // A new ControllerEffect is built only on first composition, when the slot
                    // holds SlotMarker.EMPTY, or when the controller differs from the one recorded
                    // last time. Otherwise the stored effect is reused, so it keeps its identity
                    // across recompositions.
                    if (controllerChanged || remembered === SlotMarker.EMPTY) {
                        remembered = ControllerEffect(uiController, 0)
                        state.updateRememberedValue(remembered)
                    }
                    state.end(false)
                    // The remembered value is cast unchecked to a one-argument function and passed
                    // with uiController to EffectRunner, after the group above has been closed.
                    @Suppress("UNCHECKED_CAST")
                    EffectRunner.run(uiController, remembered as (Any?) -> Any?, state)
                    OwnerScopes.show(null, null, state, 0, 3)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            12 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // Shows the switch panel with true and the shared HeadlineKeys.headlineKey.
                    SwitchPanel.show(true, HeadlineKeys.headlineKey, composer, 48 or 6)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            13 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // Shows the app-name string in white with no modifier.
                    v2_2.b(com.bumptech.glide.c_2.z0(com.karumi.dexter.R.string.app_name, composer), null, Colors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            14 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // Draws the menu drawable with a size modifier but, unlike the close icons,
                    // with no tint colour.
                    com.bumptech.glide.f_2.b(Extensions.painter(R.drawable.ic_menu, composer), null,
                        SizeModifiers.size(com.google.android.play.core.integrity.d_2.m0(emptyModifier, 9), 14), null, null, 0.0f, null, composer, 440, 120)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            15 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    val icon = Extensions.painter(R.drawable.ic_close, composer)
                    val color = Colors.white
                    // Passes null where ids 10, 20 and 22 pass a size modifier.
                    h0_2.a(icon, null, null, color, composer, 3128, 4)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            16 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // A full-width modifier wrapped by d_2.o0 with 8. The materializer below
                    // applies it to the box.
                    val modifier = com.google.android.play.core.integrity.d_2.o0(SizeModifiers.fillWidth(emptyModifier), 8, 0.0f, 2)
                    val alignment = Alignments.center
                    val state = composer as ComposerState
                    // Builds a centred box node by hand. In order, it opens groups, picks the
                    // measure policy, reads density, layout direction and view configuration,
                    // starts or reuses the node, sets its properties, emits the text child and
                    // ends the layout.
                    state.startReplaceableGroup(733328855)
                    val measurePolicy = BoxPolicies.measurePolicy(alignment, false, state)
                    state.startReplaceableGroup(-1323940314)
                    val density = state.consume(LocalDensity)
                    val layoutDirection = state.consume(LocalLayoutDirection)
                    val viewConfiguration = state.consume(LocalViewConfiguration)
                    val nodeFactory = NodeSetters.create
                    val materializer = androidx.compose.ui.layout.a_2.j(modifier)
                    // A node can be emitted only through a NodeApplier. Otherwise invalidApplier
                    // is called, and the explicit throw stops the branch even if that call
                    // returns.
                    if (state.applier !is NodeApplier<*>) {
                        NodeUpdater.invalidApplier()
                        throw NullPointerException()
                    }
                    state.startNode()
                    // While inserting, on first composition, a new node is created from the
                    // factory. On recomposition the existing node is reused, and the setters below
                    // apply to whichever node is current.
                    if (state.inserting) {
                        state.createNode(nodeFactory)
                    } else {
                        state.useNode()
                    }
                    state.nodeExpected = false
                    // The setters must come after startNode and the create-or-reuse step, because
                    // they target the node just started.
                    NodeUpdater.set(state, measurePolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(state, density, NodeSetters.setDensity)
                    NodeUpdater.set(state, layoutDirection, NodeSetters.setLayoutDirection)
                    // Applies the modifier and the view configuration before the text child is
                    // emitted, so the child is composed inside the box.
                    LayoutSteps.applyMaterializer(0, materializer, LayoutSteps.updateViewConfiguration(state, viewConfiguration, NodeSetters.setViewConfiguration, state), state, 2058660585)
                    // The banner's "try now" string is the box's only child, drawn in white with
                    // the bodySmall style.
                    val text = com.bumptech.glide.c_2.z0(R.string.magiccut_banner_button_try_now, state)
                    // The text style is bodySmall of the typography read from y2_2.a.
                    val textStyle = state.consume(y2_2.a).bodySmall
                    v2_2.b(text, null, Colors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, state, 384, 0, 65530)
                    // Closes the layout opened above, so it stays the last call in the branch.
                    LayoutSteps.endLayout(state, false, true, false, false)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            17 -> {
                if ((changed and 0xb != 2) || !(composer as ComposerState).skipping()) {
                    val text = com.bumptech.glide.c_2.z0(R.string.common_back, composer)
                    val textColor = Colors.white
                    // The back and skip texts use the same d_2.n0(emptyModifier, 12, 6) modifier,
                    // colour and flags, so the two render alike.
                    val modifier = com.google.android.play.core.integrity.d_2.n0(emptyModifier, 12, 6)
                    v2_2.b(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 131064)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            18 -> {
                if ((changed and 0xb != 2) || !(composer as ComposerState).skipping()) {
                    val text = com.bumptech.glide.c_2.z0(R.string.common_skip, composer)
                    val color = Colors.white
                    val modifier = com.google.android.play.core.integrity.d_2.n0(emptyModifier, 12, 6)
                    v2_2.b(text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 131064)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            19 -> {
                // Id 19 emits nothing. The negated test only decides whether skipToGroupEnd is
                // called: changed 2 with a skipping composer skips, and every other case falls
                // through with no content.
                if (!((changed and 0xb != 2) || !(composer as ComposerState).skipping())) {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            // The flags 3120 or 392 evaluate to 3512, the same value as 3072 or 440 in id 10 and
            // the literal in id 22. Ids 10, 20 and 22 therefore make identical calls to h0_2.a.
            20 -> {
                if ((changed and 0xb != 2) || !(composer as ComposerState).skipping()) {
                    h0_2.a(Extensions.painter(R.drawable.ic_close, composer), null,
                        SizeModifiers.size(com.google.android.play.core.integrity.d_2.m0(emptyModifier, 4), 20), Colors.white, composer, 3120 or 392, 0)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            21 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    val icon = Extensions.painter(R.drawable.premium_item_arrow_down, composer)
                    val color = Colors.gray
                    // Also passes 3512, but with a gray tint and d_2.m0(emptyModifier, 8) without
                    // a size.
                    h0_2.a(icon, null, com.google.android.play.core.integrity.d_2.m0(emptyModifier, 8), color, composer, 3120 or 392, 0)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            22 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    val icon = Extensions.painter(R.drawable.ic_close, composer)
                    h0_2.a(icon, null,
                        SizeModifiers.size(com.google.android.play.core.integrity.d_2.m0(emptyModifier, 4), 20), Colors.white, composer, 3512, 0)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            23 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // Passes 0L in both colour slots and 131070 as the last argument, the same
                    // call shape as ids 25 to 39. Only the text resource differs.
                    v2_2.b(com.bumptech.glide.c_2.z0(R.string.setting_label_remover, composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            in 25..39 -> {
                // Ids 25 to 39 render the plain text their names say.
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // lambdaId - 25 maps each id to its keyTexts index. Id 25 gives 0
                    // (setting_premium_plan), id 30 gives 5 (popup_super_erase_buy) and id 39
                    // gives 14 (keys_delete). The range 25..39 matches the fifteen entries, so
                    // keyTexts must keep that length and order.
                    v2_2.b(com.bumptech.glide.c_2.z0(keyTexts[lambdaId - 25], composer), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            40 -> {
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // Draws the star drawable tinted gray, with the same null modifier and flags
                    // as id 15.
                    h0_2.a(Extensions.painter(R.drawable.ic_star_24dp, composer), null, null, Colors.gray, composer, 3128, 4)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }

            else -> {
                // Reached by id 24 and by any id the branches above don't match, such as an id
                // above 40 passed to the constructor directly.
                if (changed and 0xb != 2 || !(composer as ComposerState).skipping()) {
                    // The arrow-back vector is built once and cached.
                    var imageVector = ArrowBackCache.icon
                    // The vector is built only while the cache is empty. Once it is assigned,
                    // every instance reuses it.
                    if (imageVector == null) {
                        // Uses a 24 by 24 viewport named "Outlined.ArrowBack".
                        val builder = VectorBuilder("Outlined.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val defaultFillType = VectorDefaults.fillType
                        val fill = SolidFill(Colors.black)
                        val list = ArrayList<Any>()
                        // Path trace: start at (20,11), go horizontally to x 7.83, then relatively
                        // by (+5.59,-5.59) to (13.42,5.41). Line to (12,4), then relatively by
                        // (-8,8) to (4,12), by (8,8) to (12,20) and by (1.41,-1.41) to
                        // (13.41,18.59). Line to (7.83,13), go horizontally to (20,13), then
                        // vertically by -2 back to (20,11), and close.
                        list.add(MoveCommand(20.0f, 11.0f))
                        list.add(HorizontalLineCommand(7.83f))
                        list.add(RelativeLineCommand(5.59f, -5.59f))
                        list.add(LineCommand(12.0f, 4.0f))
                        list.add(RelativeLineCommand(-8.0f, 8.0f))
                        list.add(RelativeLineCommand(8.0f, 8.0f))
                        list.add(RelativeLineCommand(1.41f, -1.41f))
                        list.add(LineCommand(7.83f, 13.0f))
                        list.add(HorizontalLineCommand(20.0f))
                        list.add(RelativeVerticalLineCommand(-2.0f))
                        list.add(CloseCommand.INSTANCE)
                        // Adds the command list as one path filled with solid black and no stroke.
                        builder.addPath(1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0, 0, 2, fill, null, "", list)
                        imageVector = builder.build()
                        // Stored before drawing, so later renders skip the build.
                        ArrowBackCache.icon = imageVector
                    }
                    // Draws whichever vector is current, the cached one or the one just built.
                    h0_2.b(imageVector, null,
                        null, 0L, composer, 48, 12)
                } else {
                    (composer as ComposerState).skipToGroupEnd()
                }
            }
        }
    }
}

/** The texts of ids 25 to 39, in id order. */
private val keyTexts = intArrayOf(
    R.string.setting_premium_plan, R.string.setting_premium_banner, R.string.keys_label, R.string.keys_hint,
    R.string.keys_subtitle, R.string.popup_super_erase_buy, R.string.keys_footer, R.string.popup_super_erase_restore,
    R.string.save, R.string.cancel, R.string.keys_edit, R.string.retry, R.string.share, R.string.done, R.string.keys_delete,
)
