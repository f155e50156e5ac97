/*
 * Places an AdView into the picker's ad container each time one is delivered, and clears the
 * container when the value is null. The activity's binding must be set before this runs, or
 * checkNotNull throws. The body never suspends, and invoke always returns Unit.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import bindings.ImagePickerBinding;
import checks.ParamChecks;
import continuations.ContinuationCallback;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.SuspendMarkers;
import results.ResultUtils;
import units.UnitResult;

public final class AdViewCoroutine extends SuspendLambda implements SuspendFunction2 {
    public Object adView;
    public final ImagePickerActivity activity;

    public AdViewCoroutine(ImagePickerActivity imagePickerActivity, ContinuationCallback continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        AdViewCoroutine coroutine = new AdViewCoroutine(this.activity, continuation);
        // The delivered AdView is kept as the coroutine's receiver and read back as it starts.
        coroutine.adView = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdViewCoroutine coroutine = (AdViewCoroutine) create((AdView) obj, (ContinuationCallback) obj2);
        UnitResult unit = UnitResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        View adView = (AdView) this.adView;
        ImagePickerActivity imagePickerActivity = this.activity;
        if (adView != null) {
            ImagePickerBinding binding = imagePickerActivity.binding;
            ParamChecks.checkNotNull(binding);
            // An ad is added only to an empty container. If the container already holds a child, a
            // new AdView is ignored.
            if (((FrameLayout) binding.adContainer).getChildCount() == 0) {
                ViewParent parent = adView.getParent();
                ViewGroup parent2 = null;
                if (parent instanceof ViewGroup) {
                    parent2 = (ViewGroup) parent;
                }
                ViewGroup parent3 = parent2;
                if (parent3 != null) {
                    // A view with a parent cannot be added elsewhere (addView throws), so the ad
                    // is first detached. Calling removeAllViews also drops any siblings it had in
                    // that parent.
                    parent3.removeAllViews();
                }
                ImagePickerBinding binding2 = imagePickerActivity.binding;
                ParamChecks.checkNotNull(binding2);
                ((FrameLayout) binding2.adContainer).addView(adView);
            }
            return UnitResult.INSTANCE;
        }
        // A null AdView empties the container.
        ImagePickerBinding binding3 = imagePickerActivity.binding;
        ParamChecks.checkNotNull(binding3);
        ((FrameLayout) binding3.adContainer).removeAllViews();
        return UnitResult.INSTANCE;
    }
}
