package billing

import android.content.Context
import datastore.DataStoreProvider

/** The app's Preferences DataStore under another name (datastore.DataStoreProvider is the one). */
object BillingClientProvider {
    /**
     * Forwards to DataStoreProvider.getDataStore with the given context.
     */
    @JvmStatic
    fun provide(context: Context) = DataStoreProvider.getDataStore(context)
}
