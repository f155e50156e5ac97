/*
 * Handles taps on the super-erase result screen, using an action set at construction. Action 0
 * closes the hosting activity. Action 1 opens the image picker with the remove_object source and
 * then closes the host. Any other value starts the fragment's picker helper with a lambda bound to
 * the fragment.
 */
package yp;

import android.content.Context;
import android.view.View;

import s9.ImagePickerIntents;

import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import ixvelio.app.remove.screen.picker.PickerHelper;

import tc.ParamChecks;

public final class SuperEraseResultClickListener implements View.OnClickListener {
    public final int action;
    public final SuperEraseResultFragment fragment;

    public SuperEraseResultClickListener(SuperEraseResultFragment superEraseResultFragment, int i) {
        this.action = i;
        this.fragment = superEraseResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SuperEraseResultFragment superEraseResultFragment = this.fragment;
        switch (action) {
            case 0: {
                int stableFlags = SuperEraseResultFragment.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(superEraseResultFragment, "this$0");
                // This finishes the whole hosting activity, not just this fragment, so the user
                // leaves the result screen.
                superEraseResultFragment.requireActivity().finish();
                return;
            }
            case 1: {
                int stableFlags = SuperEraseResultFragment.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(superEraseResultFragment, "this$0");
                int pickerStableFlags = ImagePickerActivity.STABLE_FLAGS;
                Context requireContext = superEraseResultFragment.requireContext();
                ParamChecks.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // The picker is started first and the host is finished afterwards, so the picker
                // takes the host's place instead of opening on top of it.
                superEraseResultFragment.startActivity(ImagePickerIntents.newIntent(requireContext, "remove_object"));
                superEraseResultFragment.requireActivity().finish();
                return;
            }
            default: {
                int stableFlags = SuperEraseResultFragment.STABLE_FLAGS;
                ParamChecks.checkNotNullParameter(superEraseResultFragment, "this$0");
                PickerHelper pickerHelper = superEraseResultFragment.pickerHelper;
                // pickerHelper can be null, and then the tap does nothing and gives no feedback.
                if (pickerHelper != null) {
                    // The lambda gets this fragment and the value 0, and the helper is launched
                    // with it.
                    pickerHelper.launch(new SuperEraseLambda(superEraseResultFragment, 0));
                    return;
                }
                return;
            }
        }
    }
}
