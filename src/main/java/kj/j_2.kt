package kj

/** kotlin.Pair under the app's name: a is the first value, b the second. */
data class j_2<out A, out B>(@JvmField val a: A, @JvmField val b: B)
