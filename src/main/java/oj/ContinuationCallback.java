package oj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.Continuation under the name the app's Java coroutines use. */
public interface ContinuationCallback extends Continuation<Object> {

    /** The given continuation as a ContinuationCallback: itself when it is one, else a delegate. */
    @SuppressWarnings("unchecked")
    static ContinuationCallback of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof ContinuationCallback) {
            return (ContinuationCallback) continuation;
        }
        Continuation<Object> delegate = (Continuation<Object>) continuation;
        return new ContinuationCallback() {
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
