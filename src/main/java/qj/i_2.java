package qj;

import oj.ContinuationCallback;
import oj.e_2;

/** The app's SuspendLambda whose create takes and gives an e_2. */
public abstract class i_2 extends SuspendLambda {

    protected i_2(int arity, e_2 completion) {
        super(arity, completion);
    }

    public abstract e_2 create(Object value, e_2 completion);

    /**
     * Forwards to the typed create; a completion that is not an e_2 throws ClassCastException.
     */
    @Override
    public final ContinuationCallback create(Object value, ContinuationCallback completion) {
        return create(value, (e_2) completion);
    }
}
