/*
 * Hands each imagesFlow value to an AdViewCoroutine, cancelling an unfinished handler when a newer
 * value arrives.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest
import utils.asSuspend

suspend fun pickerAlbumJob(activity: ImagePickerActivity) {
    activity.imageStore.value.imagesFlow.collectLatest(AdViewCoroutine(activity, null).asSuspend())
}
