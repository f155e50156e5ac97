package onboarding

import android.content.Context
import events.EventService
import images.ImagePipeline
import ixvelio.app.remove.repository.SubscriptionRepository
import services.CoreService

/** The start screen's view model as PaywallLambda builds it. */
@Suppress("UNUSED_PARAMETER")
class OnboardingViewModel(coreService: CoreService, repository: SubscriptionRepository, context: Context, eventService: EventService, imagePipeline: ImagePipeline) :
    app.onboarding.OnboardingViewModel(repository)
