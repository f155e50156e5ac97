package pager

import androidx.compose.foundation.pager.PagerState

/** Compose's PagerState as the app's lambdas read it. */
class PagerPosition(private val pagerState: PagerState) {
    /**
     * This reads Compose snapshot state, so a read during composition recomposes when the page
     * changes.
     */
    fun currentPage() = pagerState.currentPage
}
