/*
 * Handles callbacks according to mode. Modes 0 and 1 take a Boolean: mode 0 loads albums when it
 * is true, and mode 1 sets canProceed to true whatever the value. Any other mode expects
 * CombinedLoadStates and rebuilds the picker models once appending reaches the end of pagination.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.update

class PickerActivityLambda(
    val mode: Int,
    val activity: ImagePickerActivity
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> invoke(value as Boolean)
            1 -> invoke(value as Boolean)
            else -> {
                val loadState = value as CombinedLoadStates
                if (loadState.append.endOfPaginationReached) {
                    activity.imagePickerController.requestModelBuild()
                }
            }
        }
    }

    fun invoke(result: Boolean) {
        when (mode) {
            0 -> if (result) {
                activity.viewModel().loadAlbums()
            }
            else -> activity.viewModel().canProceed.update { true }
        }
    }
}
