package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import tq.PagingFlow

suspend fun pickerCollectJob(activity: ImagePickerActivity, pagingFlow: PagingFlow) {
    // Suspends until the view model allows the picker to continue
    activity.viewModel().canProceed.filter { it }.first()
    // Paging data is submitted only after canProceed first becomes true.
    activity.submitPagingFlow(pagingFlow)
}
