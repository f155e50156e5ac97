/*
 * Maps a demo id to its result image and draws that image once it is set. loadResult writes the
 * image resource from SUPER_ERASE_DEMOS into resultImage, and ResultStateCollector reads the
 * activity-scoped PurchaseViewModel, skips the initial null and puts each image into the view's
 * image view. The args class reads the id from the navigation bundle.
 */
package yp

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.navigation.NavArgs
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.premium.PremiumViewModel
import events.EventService
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import purchase.PurchaseStore
import services.CoreService

/** The Super Erase result: the demo image after erasing, by id. */
class PurchaseViewModel(
    coreService: CoreService,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    eventService: EventService,
    private val purchaseStore: PurchaseStore,
) : PremiumViewModel(coreService, subscriptionRepository, context, eventService) {
    val resultImage = MutableStateFlow<Int?>(null)

    fun loadResult(id: Int) {
        // The id indexes the demo list directly, so an id outside it throws; each entry's second
        // part is the image resource.
        resultImage.value = SUPER_ERASE_DEMOS[id].second
    }
}

data class SuperEraseResultFragmentArgs(val id: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SuperEraseResultFragmentArgs(bundle.getInt("id"))
    }
}

/** Shows the result image on the result screen. */
class ResultStateCollector(private val fragment: SuperEraseResultFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.activityViewModel<PurchaseViewModel>().value.resultImage.filterNotNull().collect {
            fragment.requireView().findViewById<ImageView>(R.id.image).setImageResource(it)
        }
    }
}
