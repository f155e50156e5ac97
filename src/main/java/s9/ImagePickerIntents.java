package s9;

import android.content.Context;
import android.content.Intent;

/** picker.ImagePickerIntents under another of the app's names. */
public final class ImagePickerIntents {
    private ImagePickerIntents() {
    }

    /**
     * Gives the same intent as picker.ImagePickerIntents.createIntent, with the same tool extra.
     */
    public static Intent newIntent(Context context, String tool) {
        return picker.ImagePickerIntents.createIntent(context, tool);
    }
}
