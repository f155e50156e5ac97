/*
 * Receives Dexter's outcome for a multi-permission request and reports it to the callback exactly
 * once. It reports true if every permission was granted and false otherwise. When a permission was
 * permanently denied and the activity is at least started, it also logs an event and shows
 * PermissionDialog.
 */
package ixvelio.app.remove.screen.picker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import analytics.Analytics;
import app.dialog.PermissionDialog;
import app.dialog.ViewFactoryLambda;
import functions.Function1Callback;
import utils.ValueUtilsKt;

public final class PermissionListener implements MultiplePermissionsListener {

    public final Function1Callback callback;
    public final PermissionHelper helper;

    public PermissionListener(Function1Callback function1Callback, PermissionHelper permissionHelper) {
        this.callback = function1Callback;
        this.helper = permissionHelper;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        if (permissionToken != null) {
            // The request continues without showing a rationale of its own.
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        boolean z;
        // A null report counts as not granted.
        boolean allGranted = ValueUtilsKt.isTrue(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.areAllPermissionsGranted()) : null);
        Function1Callback callback = this.callback;
        if (allGranted) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        if (ValueUtilsKt.isTrue(multiplePermissionsReport != null ? Boolean.valueOf(multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) : null)) {
            PermissionHelper permissionHelper = this.helper;
            AppCompatActivity activity = permissionHelper.activity;
            // The dialog is shown only in the STARTED or RESUMED state.
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                Bundle bundle = new Bundle();
                Analytics.get().tracker.zzy("POPUP_PERMISSION_LAUNCH", bundle);
                PermissionDialog dialog = new PermissionDialog();
                dialog.show(activity.getSupportFragmentManager(), "");
                // The dialog's listener is set after show and is given the helper.
                dialog.listener = new ViewFactoryLambda(permissionHelper, 12);
            }
        }
        // False is also sent when the dialog was shown, so every non-granted outcome yields
        // exactly one callback.
        callback.invoke(Boolean.FALSE);
    }
}
