/*
 * Shows the onboarding pages in a horizontal pager with Skip and Next buttons. Skip hands
 * onFinished and the pager position to MultiLambda kind 23, and Next hands the view model and
 * position to MultiLambda kind 24. When the view model's state raises isNextClicked, the screen
 * clears the flag and either moves one page on or, on the last page, calls onFinished.
 */
package walkthrough

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.remove.lambda.MultiLambda
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.update
import pager.PagerPosition

/**
 * The string resource of each page in order; its size sets the pager's page count and the index of
 * the last page.
 */
private val pages = listOf(
    R.string.walkthrough_remove_object,
    R.string.walkthrough_remove_background,
    R.string.walkthrough_restoration
)

/** The onboarding walkthrough: pages with Skip and Next; both end in [onFinished]. */
@Composable
fun WalkthroughScreen(viewModel: WalkthroughViewModel, onFinished: () -> Unit) {
    val pagerState = rememberPagerState { pages.size }
    val position = remember { PagerPosition(pagerState) }
    // remember keeps the first lambda across recompositions, so the onFinished captured here is
    // the one from the first composition.
    val onSkip = remember { MultiLambda(23, onFinished, position) }
    val onNext = remember { MultiLambda(24, viewModel, position) }
    val state by viewModel.state.collectAsState()
    // Keyed on the flag so the effect reruns when it changes; clearing it first lets the next
    // click raise it again. Example with three pages: on page 2 Next calls onFinished, on page 0
    // it scrolls to page 1.
    LaunchedEffect(state.isNextClicked) {
        if (state.isNextClicked) {
            viewModel.state.update { it.copy(isNextClicked = false) }
            if (pagerState.currentPage == pages.size - 1) onFinished()
            else pagerState.scrollToPage(pagerState.currentPage + 1)
        }
    }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(pages[page]), style = MaterialTheme.typography.headlineSmall)
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { onSkip() }) { Text(stringResource(R.string.common_skip)) }
            Button(onClick = { onNext() }) { Text(stringResource(R.string.walkthrough_next)) }
        }
    }
}
