package yk;

import app.restoration.RestorationState;
import app.restoration.RestorationViewModel;
import ed.ShareIntents;
import kotlin.Unit;
import sp.EditBackgroundNavArgs;
import xj.Callback;

/** The follow-ups the view models run after a step; 28 shares the saved result video with a platform. */
public final class CallbackAdapter implements Callback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Unit invoke() {
        RestorationViewModel viewModel = (RestorationViewModel) target;
        String path = ((RestorationState) viewModel.state.getValue()).getOutputPath();
        ShareIntents.shareFile(viewModel.context, path == null ? "" : path, "video/*", (EditBackgroundNavArgs) argument);
        return Unit.INSTANCE;
    }
}
