package vq

import timber.log.Timber

/** Timber under the app's name. */
object c_2 {
    @JvmField
    val a = Forest()

    /** Timber's Forest: j is tag, a is d, e is e, g is e without a message. */
    class Forest {
        fun j(tag: String) {
            // Timber.tag applies only to the next log call on this thread.
            Timber.tag(tag)
        }

        fun a(message: String) = Timber.d(message)

        fun e(t: Throwable, message: String) = Timber.e(t, message)

        /** Logs an error. */
        fun g(t: Throwable) = Timber.e(t)
    }
}
