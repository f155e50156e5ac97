/*
 * Opens external links and starts a permission-gated action for an EditorActivity2. The
 * constructor builds file and permission helpers and registers an activity-result launcher.
 * openDeepLink fires a VIEW intent for a URI string. showService runs a DispatchLambda once the
 * picker helper's permission request completes.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.premium.EditorActivity2;

import dh.DispatchLambda;

import ixvelio.app.remove.screen.picker.PermissionHelper;
import ixvelio.app.remove.util.FileHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkLauncher {
    public final EditorActivity2 activity;
    public final PermissionHelper pickerHelper;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public final LauncherCallback callback;
    public final FileHelper fileHelper;

    public DeepLinkLauncher(EditorActivity2 editorActivity2, LauncherCallback callback) {
        Intrinsics.checkNotNullParameter(editorActivity2, "activity");
        this.activity = editorActivity2;
        this.callback = callback;
        this.fileHelper = new FileHelper(editorActivity2);
        this.pickerHelper = new PermissionHelper(editorActivity2);
        // Registration must happen before the activity reaches STARTED, or AndroidX throws, so
        // this object has to be constructed early in the activity's lifecycle.
        ActivityResultLauncher<Intent> launcher = editorActivity2.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.appcompat.app.ActivityResultHandler(this, 3));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resultLauncher = launcher;
    }

    public final void openDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        // Any Throwable is caught and not rethrown, for example ActivityNotFoundException when no
        // app handles the URI. It is passed through u9.k_2.m and kj.l_2.b, and a non-null result
        // goes to vq.c_2.a.g.
        try {
            Uri uri = Uri.parse(deepLink);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.activity.startActivity(intent);
        } catch (Throwable error) {
            Object result = u9.k_2.m(error);
            Throwable failure = kj.l_2.b(result);
            if (failure != null) {
                vq.c_2.a.g(failure);
            }
        }
    }

    public final void showService(String service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // The lambda captures the service string and this launcher, tagged 14. Its invoke is
        // handed to requestPermissions as the callback.
        DispatchLambda dispatchLambda = new DispatchLambda(14, service, this);
        this.pickerHelper.requestPermissions(dispatchLambda::invoke);
    }
}
