package vq

import timber.log.Timber

/** Timber under the app's name. */
object c_2 {
    @JvmField
    val a = Forest()

    /** Timber's Forest: j is tag, a is d, e is e. */
    class Forest {
        fun j(tag: String) {
            Timber.tag(tag)
        }

        fun a(message: String) = Timber.d(message)

        fun e(t: Throwable, message: String) = Timber.e(t, message)
    }
}
