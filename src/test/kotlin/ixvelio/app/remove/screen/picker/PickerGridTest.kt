/*
 * Checks which cells the image picker's grid builds for a tool, by class, for an empty album, one
 * image, a saved count of three, and a second tool name. The cells helper pushes a fixed page of
 * images into a fresh ImagePickerController and runs the main looper until the models are built.
 */
package ixvelio.app.remove.screen.picker

import android.net.Uri
import android.os.Looper
import androidx.paging.PagingData
import iq.CameraModel_
import iq.EmptyImageModel_
import iq.HeaderModel
import iq.SnapImageModel_
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import media.MediaImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickerGridTest {
    private val app get() = IxveLioApplication.instance
    private val events = object : PickerEvents {
        override fun openImage(uri: Uri, sample: Boolean) {}
        override fun openCamera() {}
    }

    private fun cells(type: String, images: List<MediaImage>): List<Any> {
        val controller = ImagePickerController(type, app, events)
        // submitData suspends while the paging stream is collected, so it runs in a launched job,
        // the looper is idled to build the models, and the job is then cancelled so it does not
        // outlive the helper.
        val submit = MainScope().launch { controller.submitData(PagingData.from(images)) }
        shadowOf(Looper.getMainLooper()).idle()
        submit.cancel()
        return controller.adapter.copyOfModels.map { it::class }
    }

    @Test
    fun samplesShowUntilTheThirdSaveAndTheCameraOnlyForItsTools() {
        val image = MediaImage(1, Uri.parse("content://media/external/images/media/1"), "Camera")
        val samples = listOf(HeaderModel::class, SnapImageModel_::class, SnapImageModel_::class, SnapImageModel_::class)
        assertEquals(samples + listOf(HeaderModel::class, EmptyImageModel_::class), cells("anime", emptyList()))
        assertEquals(samples + listOf(HeaderModel::class, CameraModel_::class, SnapImageModel_::class), cells("anime", listOf(image)))
        // commit writes at once, so the next controller reads a count of 3, and the "anime" grid
        // then drops the suggested header and its three samples.
        app.getSharedPreferences("ixvelio_preferences", 0).edit().putInt("SAVED_ANIME_IMAGE_COUNT", 3).commit()
        assertEquals(listOf(HeaderModel::class, CameraModel_::class, SnapImageModel_::class), cells("anime", listOf(image)))
        // The "enhance_image" tool keeps the samples but shows no camera tile before the image.
        assertEquals(samples + listOf(HeaderModel::class, SnapImageModel_::class), cells("enhance_image", listOf(image)))
    }
}
