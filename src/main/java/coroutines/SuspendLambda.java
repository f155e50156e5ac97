/*
 * Adapts qj.SuspendLambda's create, typed on oj.ContinuationCallback, to a create typed on
 * continuations.ContinuationCallback.
 */
package coroutines;

import continuations.ContinuationCallback;

/** The app's SuspendLambda whose create takes and gives a continuations.ContinuationCallback. */
public abstract class SuspendLambda extends qj.SuspendLambda {

    protected SuspendLambda(int arity, ContinuationCallback<?> completion) {
        super(arity, completion);
    }

    public abstract ContinuationCallback create(Object value, ContinuationCallback completion);

    @Override
    public final oj.ContinuationCallback create(Object value, oj.ContinuationCallback completion) {
        // The completion is cast, so it must be a continuations.ContinuationCallback or a
        // ClassCastException follows.
        return create(value, (ContinuationCallback) completion);
    }
}
