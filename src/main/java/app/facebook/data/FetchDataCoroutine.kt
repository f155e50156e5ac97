package app.facebook.data

import bi.EmailIntents
import com.facebook.internal.y_2
import op.BillingClientProvider
import flow.indexed.IndexedFlow

class FetchDataCoroutine(
    val viewModel: DataViewModel
){
    // Maps the stored data and collects the resulting flow with CropState
    suspend fun invoke() {
        // This suspends while the mapped flow is collected, so the caller's coroutine stays busy
        // until collection ends.
        val data = BillingClientProvider.dataStore(y_2.t()).data
        val mapped = EmailIntents.distinctUntilChanged(IndexedFlow(data, 23))
        EmailIntents.collectLatest(mapped, CropState(viewModel, null))
    }
}
