package ixvelio.app.remove.screen.picker;

import android.net.Uri;

/**
 * What the picker grid asks of its host: open a picked image (sample true for a suggested sample)
 * or the camera.
 */
public interface PickerEvents {
    void openImage(Uri uri, boolean sample);

    void openCamera();
}
