package intrinsics

/** kotlin's suspension marker under the app's name. */
object SuspendSignal {
    /**
     * Java reads this as a static field holding kotlin's own marker object.
     */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
