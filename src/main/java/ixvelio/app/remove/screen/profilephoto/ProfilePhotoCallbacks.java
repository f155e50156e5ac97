/*
 * Connects the profile-photo popup to its activity. A popup request stores the callback in the
 * activity's scope field and then opens the premium plan screen through the activity's image-pick
 * launcher. Observing hands the callback and the activity to the runner held by the activity's
 * stateLazy field.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Intent;

import dh.DispatchLambda;

import app.dialog.PhotoPopupListener;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import sn.PremiumIntents;

import xj.Function0Callback;

import zo.ActivityActionRunner;

public final class ProfilePhotoCallbacks implements PhotoPopupListener {

    public final ProfilePhotoActivity activity;
    public final Function0Callback callback;

    public ProfilePhotoCallbacks(ProfilePhotoActivity activity, ProfilePhotoAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onPhotoPopupRequested() {
        ProfilePhotoActivity profilePhotoActivity = activity;
        // The callback is stored before the launch, so the activity already holds it while the
        // launched screen is open.
        profilePhotoActivity.scope = callback;
        int stableFlags = PremiumPlanActivity.STABLE_FLAGS;
        Intent intent = PremiumIntents.premiumPlanIntent(profilePhotoActivity, "select_profile_photo_popup", false);
        profilePhotoActivity.pickImageLauncher.launch(intent);
    }

    @Override
    public final void observeProfilePhoto() {
        // stateLazy is read through getValue, and the cast requires that value to be an
        // ActivityActionRunner.
        ProfilePhotoActivity profilePhotoActivity = activity;
        ((ActivityActionRunner) profilePhotoActivity.stateLazy.getValue()).run(profilePhotoActivity, new DispatchLambda(18, callback, profilePhotoActivity));
    }
}
