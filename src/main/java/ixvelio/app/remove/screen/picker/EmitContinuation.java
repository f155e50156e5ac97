/*
 * Continuation used by CaseMappingCollector.emit. When it resumes, it stores the result, sets the
 * top bit of label, and calls emit again with a null value and itself. emit can test that bit to
 * tell a resumption from a fresh call.
 */
package ixvelio.app.remove.screen.picker;

import continuations.ContinuationCallback;
import coroutines.ContinuationImpl;
import flow.indexed.CaseMappingCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final CaseMappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(CaseMappingCollector caseMappingCollector, ContinuationCallback continuationCallback) {
        super(continuationCallback);
        this.collector = caseMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
