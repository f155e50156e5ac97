/*
 * Runs one of two actions for the super erase editor fragment, chosen once by the int given at
 * construction, so a single class can serve both the back action and the premium offer.
 */
package yp;

import android.view.View;

import app.premium.sheet.PremiumEraseSheet;
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment;

/** Click handler for the super erase editor fragment; 0 goes back, any other value offers premium. */
public final class SuperEraseEditorClickListener implements View.OnClickListener {
    public final SuperEraseEditorFragment fragment;
    public final int action;

    public SuperEraseEditorClickListener(SuperEraseEditorFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // Going through the dispatcher lets any back callbacks registered on the activity run
            // before the default back handling.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else {
            // Shown in the child fragment manager so the sheet belongs to this fragment; the tag
            // lets it be found by name.
            new PremiumEraseSheet().show(fragment.getChildFragmentManager(), "PremiumEraseSheet");
        }
    }
}
