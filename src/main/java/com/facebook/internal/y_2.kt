/*
 * Reads and writes typed values in the app's private SharedPreferences file, ixvelio_preferences.
 * A missing key gives the getter's default. The pro flag lives under PRO_USER and is read and
 * written through the running application's context. The object also holds the matching DataStore
 * keys.
 */
package com.facebook.internal

import android.content.Context
import m3.d_2
import ixvelio.app.remove.IxveLioApplication

/** The app's SharedPreferences helper and application accessor. */
object y_2 {
    private const val PREFERENCES = "ixvelio_preferences"
    private const val PRO_USER = "PRO_USER"

    /**
     * The file is opened on every call, so each getter and setter goes through the same file.
     */
    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The running application. */
    @JvmStatic
    fun t(): IxveLioApplication = IxveLioApplication.instance

    /**
     * When the key is absent, the getter returns defaultValue.
     */
    @JvmStatic
    fun u(context: Context, key: String, defaultValue: Boolean): Boolean =
        preferences(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun V(context: Context, key: String, value: Boolean) {
        // apply() changes the in-memory values at once and writes them to disk in the background.
        preferences(context).edit().putBoolean(key, value).apply()
    }

    /** Whether the user has premium. */
    @JvmStatic
    fun K(): Boolean = u(t(), PRO_USER, false)

    /**
     * Stores the flag that K reads back.
     */
    @JvmStatic
    fun a0(isPro: Boolean) = V(t(), PRO_USER, isPro)

    /**
     * Returns 0 when the key is absent.
     */
    @JvmStatic
    fun x(context: Context, key: String): Long = preferences(context).getLong(key, 0L)

    @JvmStatic
    fun S(value: Long, context: Context, key: String) {
        preferences(context).edit().putLong(key, value).apply()
    }

    /**
     * Returns null when the key is absent.
     */
    @JvmStatic
    fun B(context: Context, key: String): String? = preferences(context).getString(key, null)

    @JvmStatic
    fun U(context: Context, key: String, value: String?) {
        // A null value removes the key, as with SharedPreferences' putString.
        preferences(context).edit().putString(key, value).apply()
    }

    /**
     * Returns 0 when the key is absent.
     */
    @JvmStatic
    fun w(context: Context, key: String): Int = preferences(context).getInt(key, 0)

    /** The DataStore keys of the pro flag and of the save counter's JSON. */
    @JvmField
    val j = d_2<Boolean>(PRO_USER)

    /**
     * The key of the save counter's JSON string.
     */
    @JvmField
    val k = d_2<String>("SAVE_COUNTER")
}
