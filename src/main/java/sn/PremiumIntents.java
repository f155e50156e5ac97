package sn;

import androidx.fragment.app.FragmentManager;

import app.dialog.PremiumPopupFragment;

/** Shows the premium popup for a feature whose free limit is reached. */
public final class PremiumIntents {

    public void show(FragmentManager fragmentManager, String source) {
        PremiumPopupFragment.Companion.newInstance(source).show(fragmentManager, "PremiumPopupFragment");
    }

    public void showDialog(FragmentManager fragmentManager, String source) {
        show(fragmentManager, source);
    }
}
