package pj;

/**
 * The suspension marker as the app's Java coroutines name and type it. The library's own marker is
 * kotlin's COROUTINE_SUSPENDED: the app's adapters (utils.runSuspend, bi.d0_2.w, qj.SuspendLambda) turn one
 * into the other.
 */
public enum a_2 {
    /**
     * qj.SuspendLambda.resumeWith stops on this marker, by identity, just as it does on kotlin's.
     */
    COROUTINE_SUSPENDED
}
