/*
 * Coroutine body that launches the image-loading job for one album within the scope it is started
 * in. It records that job on the activity so that it can be cancelled later. The body never
 * suspends, and invoke returns Unit.
 */
package ixvelio.app.remove.screen.picker;

import continuations.ContinuationCallback;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.SuspendMarkers;
import media.Album;
import results.ResultUtils;
import scopes.CoroutineScopeData;
import units.UnitResult;
import utils.ValueUtilsKt;

public final class StartLoadingCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final Album album;
    public final ImagePickerActivity activity;
    public Object scope;

    public StartLoadingCoroutine(ImagePickerActivity imagePickerActivity, Album album, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        StartLoadingCoroutine coroutine = new StartLoadingCoroutine(this.activity, this.album, continuation);
        // The scope passed to create becomes the receiver, and the new job is launched within it.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartLoadingCoroutine coroutine = (StartLoadingCoroutine) create((CoroutineScopeData) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CoroutineScopeData coroutineScopeData = (CoroutineScopeData) this.scope;
        ImagePickerActivity imagePickerActivity = this.activity;
        // The new job replaces whatever loadJob held. AlbumSelectionCoroutine checks this same
        // field to cancel an active job before launching another.
        imagePickerActivity.loadJob = ValueUtilsKt.launch(coroutineScopeData, null, 0, new AlbumImageLoadJob(imagePickerActivity, this.album, null), 3);
        return UnitResult.INSTANCE;
    }
}
