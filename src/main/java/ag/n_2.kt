package ag

import com.google.gson.Gson

/** Gson under the app's name. */
class n_2 {
    /**
     * One Gson instance serves every call; b passes the class as the target type.
     */
    private val gson = Gson()

    /** fromJson. */
    fun <T> b(type: Class<T>, json: String): T = gson.fromJson(json, type)
}
