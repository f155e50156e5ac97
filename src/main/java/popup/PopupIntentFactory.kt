package popup

import android.content.Context
import android.content.Intent

/** The Intent of the image-selection popup (the picker), named by its action. */
object PopupIntentFactory {
    const val EXTRA_ACTION_NAME = "action_name"
    const val EXTRA_SELECT_MULTIPLE = "is_select_multiple"

    /**
     * The activity is named by a string, so renaming ImagePickerActivity breaks this without a
     * compile error.
     */
    fun create(context: Context, actionName: String, isSelectMultiple: Boolean): Intent =
        Intent().setClassName(context, "ixvelio.app.remove.screen.picker.ImagePickerActivity")
            .putExtra(EXTRA_ACTION_NAME, actionName)
            .putExtra(EXTRA_SELECT_MULTIPLE, isSelectMultiple)
}
