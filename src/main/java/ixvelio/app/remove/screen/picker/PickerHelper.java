package ixvelio.app.remove.screen.picker;

import functions.Function1Callback;

/** Runs a job once the picker's permissions are asked for; the callback gets whether they were granted. */
public interface PickerHelper {
    void launch(Function1Callback callback);
}
