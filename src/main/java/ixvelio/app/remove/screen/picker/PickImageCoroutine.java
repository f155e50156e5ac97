/*
 * Coroutine body that starts the flow for a picked image. It shows PickedImageDialogs for the uri
 * on the activity's fragment manager and passes two callbacks bound to the activity. It never
 * suspends, and invoke discards its result and returns Unit.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import app.remove.lambda.MultiLambda;
import app.render.sheet.RenderTypeSheet;
import checks.ParamChecks;
import continuations.ContinuationCallback;
import coroutines.SuspendLambda;
import dialogs.PickedImageDialogs;
import functions.SuspendFunction2;
import intrinsics.SuspendMarkers;
import results.ResultUtils;
import scopes.CoroutineScopeData;
import units.UnitResult;

public final class PickImageCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final Uri uri;
    public final ImagePickerActivity activity;

    public PickImageCoroutine(Uri uri, ImagePickerActivity imagePickerActivity, ContinuationCallback continuation) {
        super(2, continuation);
        this.uri = uri;
        this.activity = imagePickerActivity;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        // The scope argument is not stored; only the uri and the activity carry over to the new
        // instance.
        return new PickImageCoroutine(this.uri, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PickImageCoroutine coroutine = (PickImageCoroutine) create((CoroutineScopeData) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        int defaultMode = RenderTypeSheet.DEFAULT_MODE;
        ImagePickerActivity imagePickerActivity = this.activity;
        FragmentManager fragmentManager = imagePickerActivity.getSupportFragmentManager();
        // Throws with this message if the fragment manager is null.
        ParamChecks.checkExpressionNotNull(fragmentManager, "getSupportFragmentManager(...)");
        // Both callbacks capture the activity; the first one also captures the same uri.
        PickedImageDialogs.show(this.uri, fragmentManager, new MultiLambda(26, imagePickerActivity, this.uri), new PickerFeatureProvider(imagePickerActivity, 2));
        return UnitResult.INSTANCE;
    }
}
