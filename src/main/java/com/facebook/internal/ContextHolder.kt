package com.facebook.internal

import android.content.Context

/** The running application as a context (y_2.t()). */
object ContextHolder {
    /**
     * Same object as y_2.t(); the application is itself a Context.
     */
    @JvmStatic
    fun applicationContext(): Context = y_2.t()
}
