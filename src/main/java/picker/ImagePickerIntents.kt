package picker

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** Intents that open the image picker. */
object ImagePickerIntents {
    /** Opens the picker for [tool], the feature the picked image goes to. */
    @JvmStatic
    fun createIntent(context: Context, tool: String): Intent =
        Intent(context, ImagePickerActivity::class.java).putExtra(ImagePickerActivity.FEATURE, tool)
}
