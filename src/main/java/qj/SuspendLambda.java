package qj;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import oj.ContinuationCallback;

/**
 * The stdlib's SuspendLambda for the app's Java coroutines: kotlinx.coroutines creates, starts and
 * resumes them through the stdlib's create/resumeWith, which hand on to the typed create.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements ContinuationCallback {

    protected SuspendLambda(int arity, ContinuationCallback completion) {
        super(arity, completion);
    }

    public abstract ContinuationCallback create(Object value, ContinuationCallback completion);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, ContinuationCallback.of(completion));
    }
}
