/*
 * Reacts to each ImagePickerUiModel emission. It passes the album list to the album controller and
 * the selected album to the image controller, and shows the album's name as the title. When an
 * album is selected, it then restarts the album-loading job. Both controllers and the binding must
 * be set before the first emission. A missing controller throws through throwUninitialized with
 * its name.
 */
package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import bindings.ImagePickerBinding;
import checks.ParamChecks;
import continuations.ContinuationCallback;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.SuspendMarkers;
import media.Album;
import results.ResultUtils;
import scopes.ComposeLocals;
import units.UnitResult;
import utils.ValueUtilsKt;

public final class AlbumSelectionCoroutine extends SuspendLambda implements SuspendFunction2 {
    public Object value;
    public final ImagePickerActivity activity;

    public AlbumSelectionCoroutine(ImagePickerActivity imagePickerActivity, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        AlbumSelectionCoroutine coroutine = new AlbumSelectionCoroutine(this.activity, continuation);
        // The emitted model is stored as the receiver and read as the first step of invokeSuspend.
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AlbumSelectionCoroutine coroutine = (AlbumSelectionCoroutine) create((ImagePickerUiModel) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ImagePickerUiModel uiModel = (ImagePickerUiModel) this.value;
        AlbumPickerController albumPickerController = this.activity.albumPickerController;
        // The controller checks run in this order, so a missing albumPickerController is reported
        // even if imagePickerController is also missing.
        if (albumPickerController != null) {
            albumPickerController.setAlbums(uiModel.allAlbums);
            ImagePickerController imagePickerController = this.activity.imagePickerController;
            if (imagePickerController != null) {
                Album album = uiModel.selectedAlbum;
                imagePickerController.setAlbum(album);
                ImagePickerBinding binding = this.activity.binding;
                ParamChecks.checkNotNull(binding);
                TextView textView = (TextView) binding.albumTitle;
                String str = album != null ? album.name : null;
                // With no selected album, the title is an empty string.
                textView.setText(str == null ? "" : str);
                if (album != null) {
                    ImagePickerActivity imagePickerActivity = this.activity;
                    ComposeLocals job = imagePickerActivity.loadJob;
                    // A previous job that is still active is cancelled before its replacement is
                    // launched, so two album loads never run side by side from here.
                    if (job != null && job.isActive()) {
                        ComposeLocals job2 = imagePickerActivity.loadJob;
                        if (job2 != null) {
                            job2.cancel(null);
                        }
                    }
                    // A new AlbumLifecycleCoroutine is launched on every emission that has a
                    // selected album and kept in loadJob, so the next selection cancels it.
                    // Emissions without one launch nothing.
                    imagePickerActivity.loadJob = ValueUtilsKt.launch(LifecycleOwnerKt.getLifecycleScope(imagePickerActivity), null, 0, new AlbumLifecycleCoroutine(imagePickerActivity, album, null), 3);
                }
                return UnitResult.INSTANCE;
            }
            ParamChecks.throwUninitialized("imagePickerController");
            throw null;
        }
        ParamChecks.throwUninitialized("albumPickerController");
        throw null;
    }
}
