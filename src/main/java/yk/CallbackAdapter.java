package yk;

import kotlin.Unit;
import xj.Callback;

/** The follow-ups the view models run after a step; 28 runs MultiLambda's default branch: the saved result video shared with a platform. */
public final class CallbackAdapter implements Callback {
    /**
     * The fields are final, so one adapter always runs the same branch.
     */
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
        // A new MultiLambda on every call, with kind, target and argument passed unchanged.
        new app.remove.lambda.MultiLambda(kind, target, argument).invoke();
        return Unit.INSTANCE;
    }
}
