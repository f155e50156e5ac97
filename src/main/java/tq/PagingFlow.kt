package tq

import androidx.paging.PagingData
import fp.PickerImage
import kotlinx.coroutines.flow.Flow

/** The paged images of an album. */
typealias PagingFlow = Flow<PagingData<PickerImage>>
