package closeables

import java.io.Closeable

/** Kotlin's closeFinally: closes, keeping a failure of the closed block as the main one. */
object CloseableUtils {
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        // With no earlier failure, a close failure propagates; otherwise it is attached as
        // suppressed.
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }
}
