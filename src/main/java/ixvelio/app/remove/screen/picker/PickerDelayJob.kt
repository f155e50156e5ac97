/*
 * Sets the activity's delayFinished flag after a one-second delay.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.delay

suspend fun pickerDelayJob(activity: ImagePickerActivity) {
    delay(1000L)
    activity.delayFinished = true
}
