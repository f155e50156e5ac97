package op

import android.content.Context
import datastore.DataStoreProvider

/** The app's Preferences DataStore under another name (datastore.DataStoreProvider is the one). */
object BillingClientProvider {
    /**
     * Forwards each call to DataStoreProvider.getDataStore with the same context.
     */
    @JvmStatic
    fun dataStore(context: Context) = DataStoreProvider.getDataStore(context)
}
