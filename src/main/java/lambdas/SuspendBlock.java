package lambdas;

import continuations.ContinuationCallback;

/** The app's SuspendLambda under another name. */
public abstract class SuspendBlock extends coroutines.SuspendLambda {

    /**
     * arity and completion reach the superclass unchanged; this class adds no behaviour.
     */
    protected SuspendBlock(int arity, ContinuationCallback<?> completion) {
        super(arity, completion);
    }
}
