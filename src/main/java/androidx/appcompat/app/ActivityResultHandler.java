package androidx.appcompat.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.facebook.internal.y_2;

import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The app's activity-result callbacks; the case picks the screen whose result it handles. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final Object owner;
    /**
     * Picks both the case in onActivityResult and the type owner is cast to: 5, 3 or 6.
     */
    public final int kind;

    public ActivityResultHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 5: {
                // The premium screen of the profile photo returned: the waiting action runs only
                // for a premium user.
                ProfilePhotoActivity activity = (ProfilePhotoActivity) owner;
                Function0<Unit> pending = activity.scope;
                // Cleared before it runs, so the action runs at most once, even for a user without
                // premium.
                activity.scope = null;
                if (pending != null && y_2.K()) {
                    pending.invoke();
                }
                return;
            }
            case 3:
                // Home's deep-link launcher: the picker's result opens in its tool on home.
                openPicked(((app.ui.DeepLinkLauncher) owner).activity, result);
                return;
            case 6:
                openPicked((app.premium.EditorActivity2<?>) owner, result);
                return;
            // Any other kind does nothing.
            default:
        }
    }

    /** A picked image (the picker's result) opens in the tool the picker was opened for. */
    private static void openPicked(app.premium.EditorActivity2<?> activity, ActivityResult result) {
        android.content.Intent data = result.getData();
        // Only an OK result that carries an image URI opens a tool; a cancelled pick does nothing.
        if (result.getResultCode() == android.app.Activity.RESULT_OK && data != null && data.getData() != null) {
            // Set before the tool opens, so the screen can tell that a tool is opening.
            activity.setNavigatingToTool(true);
            activity.toolNavigator().open(data.getStringExtra("FEATURE"), data.getData());
        }
    }
}
