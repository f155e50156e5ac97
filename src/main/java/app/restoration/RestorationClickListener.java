/*
 * Routes clicks on the restoration screen to its view model, with one listener class for all
 * buttons, selected by an action code. Most actions call straight into the activity's view model:
 * reload, switch between image and video, save, or share to a chosen target. The save action may
 * instead open a premium paywall or a download-enhance fragment, depending on two checks made in
 * order.
 */
package app.restoration;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.facebook.internal.y_2;

import app.dialog.DownloadEnhanceImageFragment;
import app.dialog.PremiumPopups;

import sn.PremiumIntents;

import ixvelio.app.remove.screen.restore.RestorationActivity;

import sp.EditBackgroundNavArgs;
import sp.MediaType;

import kd.Analytics;
import tc.ParamChecks;

public final class RestorationClickListener implements View.OnClickListener {
    public final int action;
    public final RestorationActivity activity;

    public RestorationClickListener(RestorationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RestorationActivity activity = this.activity;
        // 0 reloads, 1 and 2 switch media type, 3 goes back, 4 saves, and 5 to 7 share to all,
        // Facebook or Instagram; any other code shares to TikTok.
        switch (action) {
            case 0: {
                // reading the static field forces the activity class to be initialised
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                // Used as a retry: starts the view model's load job again.
                activity.getViewModel().loadInitialData();
                return;
            }
            case 1: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                // The state changes before the analytics event is logged; the same order holds for
                // the video case below.
                activity.getViewModel().setMediaType(MediaType.IMAGE);
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("RESTORATION_SWITCH_IMAGE", bundle);
                return;
            }
            case 2: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().setMediaType(MediaType.VIDEO);
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("RESTORATION_SWITCH_VIDEO", bundle);
                return;
            }
            case 3: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 4: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                // When y_2.K() is true the save runs at once and the paywall check is skipped.
                if (y_2.K()) {
                    activity.getViewModel().onSaveClick();
                } else if (activity.getViewModel().shouldShowPaywall("restoration")) {
                    PremiumIntents intents = PremiumPopups.intents;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    ParamChecks.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    intents.show(supportFragmentManager, "restoration");
                } else {
                    // Neither premium nor limited: onSaveClick is not called here; the
                    // enhance-download fragment opens instead, created with the key
                    // "enhance_image".
                    int fragmentClassInit = DownloadEnhanceImageFragment.CLASS_INIT;
                    DownloadEnhanceImageFragment.newInstance("enhance_image").show(activity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                }
                return;
            }
            case 5: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                // The share target is passed through; the view model decides between sharing an
                // image file directly and sharing a saved video.
                activity.getViewModel().share(EditBackgroundNavArgs.ALL);
                return;
            }
            case 6: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(EditBackgroundNavArgs.FB);
                return;
            }
            case 7: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(EditBackgroundNavArgs.INSTA);
                return;
            }
            default: {
                int classInit = RestorationActivity.CLASS_INIT;
                ParamChecks.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(EditBackgroundNavArgs.TIKTOK);
                return;
            }
        }
    }
}
