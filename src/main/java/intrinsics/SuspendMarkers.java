package intrinsics;

/** The app's Java name for the coroutine intrinsics' suspension marker. */
public enum SuspendMarkers {
    /**
     * Its own constant, a different object from SuspendSignal's value.
     */
    COROUTINE_SUSPENDED
}
