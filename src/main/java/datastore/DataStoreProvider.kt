/*
 * Gives the app a single Preferences DataStore named ixvelio_preferences.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the store once, and every context that reads it gets that same instance.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "ixvelio_preferences")

/** The app's Preferences DataStore. */
object DataStoreProvider {
    // The application context is used, so no activity is held by the store.
    @JvmStatic
    fun getDataStore(context: Context): DataStore<Preferences> = context.applicationContext.appDataStore
}
