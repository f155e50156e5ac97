package sn;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.dialog.PremiumPopupFragment;

/** Premium intents under another of the app's names, and the premium popup for a feature whose free limit is reached. */
public final class PremiumIntents {

    public static Intent create(Context context, String source, boolean trialOffer) {
        return premium.PremiumIntents.createIntent(context, source, trialOffer);
    }

    /**
     * Identical to create, so either name yields the same intent.
     */
    public static Intent premiumPlanIntent(Context context, String source, boolean trialOffer) {
        return create(context, source, trialOffer);
    }

    public void show(FragmentManager fragmentManager, String source) {
        // The tag lets the FragmentManager find this popup again by name.
        PremiumPopupFragment.Companion.newInstance(source).show(fragmentManager, "PremiumPopupFragment");
    }

    public void showDialog(FragmentManager fragmentManager, String source) {
        show(fragmentManager, source);
    }
}
