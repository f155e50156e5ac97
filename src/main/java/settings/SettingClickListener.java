/*
 * Runs one settings-screen action per click, chosen by the position fixed at construction, so each
 * item has its own listener instance holding the shared SettingActivity. The actions close the
 * screen, show a dialog, toggle the switch, show the consent form, or start an activity or VIEW
 * intent. Several of them first pass an event name with an empty Bundle to kd.a_2.a().a.zzy.
 * Position 9 and any unlisted value open the premium screen, and the two branches differ only in
 * the source string passed.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.SettingBinding;
import app.dialog.RatingDialogFragment;
import app.dialog.ShareDialogFragment;

import premium.PremiumIntents;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity;

import util.EmailIntents;

/**
 * Handles clicks on the items of the settings screen; [position] selects the action.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int position;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // Each listed case returns right after its action, so none falls through into the default
        // premium branch.
        switch (this.position) {
            case 0:
                activity.finish();
                return;
            case 1: {
                Bundle bundle = new Bundle();
                kd.a_2.a().a.zzy("SETTING_CLICK_RATE", bundle);
                RatingDialogFragment ratingDialog = new RatingDialogFragment();
                ratingDialog.show(activity.getSupportFragmentManager(), "RatingDialogFragment");
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                kd.a_2.a().a.zzy("SETTING_CLICK_SHARE", bundle);
                ShareDialogFragment shareDialog = new ShareDialogFragment();
                shareDialog.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                return;
            }
            case 3: {
                SettingBinding binding = activity.binding;
                SwitchMaterial settingSwitch = binding.settingSwitch;
                // The switch's current state is flipped rather than set to a fixed value, so
                // tapping the row behaves like tapping the switch.
                settingSwitch.setChecked(!settingSwitch.isChecked());
                return;
            }
            case 4: {
                // Makes sure the lazily created consent view model exists before showing the form.
                activity.consentViewModel.getValue();
                ConsentCallback callback = new ConsentCallback();
                zzc.zza(activity).zzc().zze(activity, callback);
                return;
            }
            case 5: {
                Intent intent = new Intent(activity, EditorSettingActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 6: {
                Bundle bundle = new Bundle();
                kd.a_2.a().a.zzy("SETTING_CLICK_TOS", bundle);
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.terms_of_service_url)));
                // startActivity throws when no activity resolves the URL, and swallowing the
                // exception makes the click do nothing instead of crashing the screen.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // No app can open the link.
                }
                return;
            }
            case 7: {
                Bundle bundle = new Bundle();
                kd.a_2.a().a.zzy("SETTING_CLICK_FAQ", bundle);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.faq_url)));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // No app can open the link.
                }
                return;
            }
            case 8: {
                Bundle bundle = new Bundle();
                kd.a_2.a().a.zzy("SETTING_CLICK_FEEDBACK", bundle);
                // The version argument is fixed at 5.5.3, the same value TokenManager puts in its
                // JWT version claim, and it is formatted into the rating_email_subject string.
                String subject = activity.getString(R.string.rating_email_subject, "5.5.3");
                EmailIntents.sendFeedbackEmail(activity, subject);
                return;
            }
            case 9: {
                // The third argument is false here and in the default branch, so only the source
                // string differs: "setting_premium_plan" here and "setting_premium_banner" in the
                // default branch.
                Intent intent = PremiumIntents.createIntent(activity, "setting_premium_plan", false);
                activity.startActivity(intent);
                return;
            }
            // This branch is reached for position 10 and for any other value not listed above,
            // including negatives.
            default: {
                Intent intent = PremiumIntents.createIntent(activity, "setting_premium_banner", false);
                activity.startActivity(intent);
            }
        }
    }
}
