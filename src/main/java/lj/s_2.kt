package lj

/** kotlin.collections helpers under the app's names. */
object s_2 {
    /** firstOrNull. */
    @JvmStatic
    fun <T> n0(list: List<T>): T? = list.firstOrNull()
}
