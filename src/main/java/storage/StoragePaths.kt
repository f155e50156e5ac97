package storage

import com.facebook.internal.y_2

/** Where the app keeps its files. */
object StoragePaths {
    /**
     * Computed on every call; nothing is cached here.
     */
    fun appDirPath(): String = y_2.t().filesDir.path
}
