package xg

/**
 * Stand-in for the NTP-synced clock library the app dates its tokens with: no time server is reached
 * from here, so its time is the device's clock and a sync request has nothing to do.
 */
class a_2 {
    @JvmField
    val a = Sync()

    /** The current time in epoch milliseconds. */
    fun a(): Long? = System.currentTimeMillis()

    class Sync {
        /** Syncs in the background. */
        fun c() = Unit
    }
}
