/*
 * Submits empty paging data, leaving the controller with no gallery items.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData

suspend fun pickerSubmitJob(activity: ImagePickerActivity) {
    activity.imagePickerController.submitData(PagingData.empty())
}
