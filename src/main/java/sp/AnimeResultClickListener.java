/*
 * Routes taps on the anime result screen to its view model, using an integer action set at
 * construction. Actions 0 and 7 retry, and 1 saves through a premium gate. Actions 2 to 5 share,
 * either to all targets or to one named platform. Action 6 goes back. Action 8 shows the image,
 * and any other value shows the video.
 */
package sp;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.DownloadEnhanceImageFragment;
import app.dialog.PremiumDialogs;

import sn.PremiumIntents;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import tc.ParamChecks;

public final class AnimeResultClickListener implements View.OnClickListener {
    public final int action;
    public final AnimeResultActivity activity;

    public AnimeResultClickListener(AnimeResultActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AnimeResultActivity animeResultActivity = this.activity;
        // Actions 0 and 7 both call retry in separate branches, so a change to one branch leaves
        // the other as it is.
        switch (action) {
            case 0: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().retry();
                return;
            }
            case 1: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                // When this static check returns true, the result is saved at once, and neither
                // the premium check nor the download dialog is reached.
                if (com.facebook.internal.y_2.K()) {
                    animeResultActivity.getViewModel().saveResult();
                    return;
                } else if (animeResultActivity.getViewModel().requiresPremium("anime")) {
                    PremiumIntents premiumIntents = PremiumDialogs.launcher;
                    FragmentManager supportFragmentManager = animeResultActivity.getSupportFragmentManager();
                    ParamChecks.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    premiumIntents.showDialog(supportFragmentManager, "anime");
                    return;
                } else {
                    // When no premium is needed, the download dialog opens with the enhance_image
                    // source under a fixed tag, which the fragment manager uses to look the dialog
                    // up later.
                    int fragmentStableFlags = DownloadEnhanceImageFragment.STABLE_FLAGS;
                    DownloadEnhanceImageFragment.newInstance("enhance_image")
                            .show(animeResultActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    return;
                }
            }
            case 2: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                // ALL is passed here, where cases 3 to 5 each pass a single platform.
                animeResultActivity.getViewModel().share(SharePlatform.ALL);
                return;
            }
            case 3: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(SharePlatform.FB);
                return;
            }
            case 4: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(SharePlatform.INSTA);
                return;
            }
            case 5: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().share(SharePlatform.TIKTOK);
                return;
            }
            case 6: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                // This runs through the activity's own back handling, so any back behaviour the
                // activity defines applies here too.
                animeResultActivity.onBackPressed();
                return;
            }
            case 7: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().retry();
                return;
            }
            case 8: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                // Actions 8 and default both call selectMediaType and differ only in the media
                // type they pass.
                animeResultActivity.getViewModel().selectMediaType(MediaType.IMAGE);
                return;
            }
            // Every action above 8 selects video, not only 9. For example, an action of 12 would
            // also switch to video.
            default: {
                int stableFlags = AnimeResultActivity.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().selectMediaType(MediaType.VIDEO);
                return;
            }
        }
    }
}
