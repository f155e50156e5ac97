/*
 * Hands each albumsState value to an AlbumSelectionCoroutine, and collectLatest cancels an
 * unfinished handler when a newer state arrives.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest
import utils.asSuspend

suspend fun pickerObserveJob(activity: ImagePickerActivity) {
    activity.viewModel().albumsState.collectLatest(AlbumSelectionCoroutine(activity, null).asSuspend())
}
