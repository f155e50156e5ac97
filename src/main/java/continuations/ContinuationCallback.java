package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import oj.e_2;

/**
 * kotlin.coroutines.Continuation under the app's names: this one extends the others, so a
 * continuation of the app (every suspend lambda base implements it) or from of() is all of them.
 */
public interface ContinuationCallback<T> extends e_2 {

    /** The given continuation as a ContinuationCallback: itself when it is one, else a delegate. */
    @SuppressWarnings("unchecked")
    static ContinuationCallback<Object> of(Continuation<?> continuation) {
        // Null gives null, and an existing ContinuationCallback is returned itself rather than
        // wrapped.
        if (continuation == null || continuation instanceof ContinuationCallback) {
            return (ContinuationCallback<Object>) continuation;
        }
        Continuation<Object> delegate = (Continuation<Object>) continuation;
        // The wrapper forwards context and results to the given continuation, so resuming the
        // wrapper resumes the original.
        return new ContinuationCallback<Object>() {
            @Override
            public CoroutineContext getContext() {
                return delegate.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                delegate.resumeWith(result);
            }
        };
    }
}
