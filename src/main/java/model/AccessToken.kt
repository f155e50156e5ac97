package model

/** A signed token and the time it expires at (epoch milliseconds). */
data class AccessToken(@JvmField val token: String, @JvmField val expiredAt: Long)
