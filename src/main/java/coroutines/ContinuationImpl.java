package coroutines;

import continuations.ContinuationCallback;
import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl (the state of a suspend function's call) as the app's Java code extends it. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    protected ContinuationImpl(ContinuationCallback<?> completion) {
        // The double cast only widens the type: the same object becomes the completion.
        super((Continuation<Object>) (Continuation<?>) completion);
    }
}
