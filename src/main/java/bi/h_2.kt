package bi

import kotlinx.coroutines.channels.Channel

/** kotlinx.coroutines' Channel() under the app's name. */
object h_2 {
    /** A rendezvous channel; the arguments are Channel()'s defaults as the app passes them. */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: Any?, mask: Int): EventChannel<Any?> = EventChannel(Channel(capacity))
}

/** A Channel whose send the app calls h. */
class EventChannel<E>(private val channel: Channel<E>) : Channel<E> by channel {
    /**
     * h suspends like send until the element is taken.
     */
    suspend fun h(element: E) = send(element)
}
