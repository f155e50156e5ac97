package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import fp.PickerImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The paging source of one album's images: pages keyed by their offset, loaded by the given loader. */
class MediaPager(private val loader: (Int, Int) -> List<PickerImage>) : PagingSource<Int, PickerImage>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PickerImage> {
        // A null key marks the first load, which starts at offset 0.
        val offset = params.key ?: 0
        val images = withContext(Dispatchers.IO) { loader(offset, params.loadSize) }
        // For offset 60, loadSize 30 and 30 images, the previous key is 30 and the next is 90; a
        // page shorter than loadSize ends paging.
        return LoadResult.Page(
            images,
            if (offset == 0) null else maxOf(0, offset - params.loadSize),
            if (images.size < params.loadSize) null else offset + images.size,
        )
    }

    /**
     * A refresh always restarts from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PickerImage>): Int? = null
}
