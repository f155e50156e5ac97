/*
 * Declares two view models that take the core service, subscription repository, context and event
 * service but keep none of them and add no members.
 */
package settings

import android.content.Context
import androidx.lifecycle.ViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import services.CoreService

@Suppress("UNUSED_PARAMETER")
class SettingsViewModel(coreService: CoreService, repository: SubscriptionRepository, context: Context, eventService: EventService) : ViewModel()

@Suppress("UNUSED_PARAMETER")
class ProductViewModel(coreService: CoreService, repository: SubscriptionRepository, context: Context, eventService: EventService) : ViewModel()
