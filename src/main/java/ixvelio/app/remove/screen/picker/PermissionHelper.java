/*
 * Checks and requests the image-reading permissions that fit the running Android version. The
 * result is reported to a Boolean callback. When every permission is already granted, the callback
 * gets true at once; otherwise Dexter asks the user and PermissionListener delivers the outcome.
 */
package ixvelio.app.remove.screen.picker;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import java.util.Collection;
import java.util.Iterator;

import checks.ParamChecks;
import functions.Function1Callback;
import lists.ListFactory;

public final class PermissionHelper implements PickerHelper {

    public final AppCompatActivity activity;

    public PermissionHelper(AppCompatActivity activity) {
        ParamChecks.checkParameterNotNull(activity, "activity");
        this.activity = activity;
    }

    public final boolean hasPermissions() {
        int i;
        Iterable permissions;
        // API 33 and up needs only READ_MEDIA_IMAGES; older versions need both the write and the
        // read storage permission.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = ListFactory.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions = ListFactory.listOfAll(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
        Iterator it = ((Iterable) permissions).iterator();
        // Returns true only when every permission is granted. It stops at the first one
        // that is not.
        do {
            if (!it.hasNext()) {
                return true;
            }
            String str = (String) it.next();
            if (ContextCompat.checkSelfPermission(this.activity, str) == PackageManager.PERMISSION_GRANTED) {
                // i records whether this permission is granted; the loop continues only while it
                // is 1.
                i = 1;
                continue;
            } else {
                i = 0;
                continue;
            }
        } while (i != 0);
        return false;
    }

    public final void requestPermissions(Function1Callback function1Callback) {
        // The callback runs synchronously with true, and no request is made.
        if (hasPermissions()) {
            function1Callback.invoke(Boolean.TRUE);
            return;
        }
        Iterable iterable;
        DexterBuilder.Permission withContext = Dexter.withContext(this.activity);
        // This must stay the same list as the one in hasPermissions, or the check and the request
        // would disagree.
        if (Build.VERSION.SDK_INT >= 33) {
            iterable = ListFactory.listOf("android.permission.READ_MEDIA_IMAGES");
        } else {
            iterable = ListFactory.listOfAll(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
        // The listener gets this helper so that it can reach the activity for the denial dialog.
        withContext.withPermissions((Collection<String>) iterable).withListener(new PermissionListener(function1Callback, this)).check();
    }

    @Override
    public void launch(Function1Callback callback) {
        requestPermissions(callback);
    }
}
