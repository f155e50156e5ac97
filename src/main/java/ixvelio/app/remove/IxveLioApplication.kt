package ixvelio.app.remove

import android.app.Application
import app.device.report.sendClientInfo
import ixvelio.app.remove.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber
import java.util.Locale
import ixvelio.app.remove.util.LogStore

/**
 * Starts logging and injection, then registers the device in the background.
 */
class IxveLioApplication : Application() {
    /** The app's backend API. */
    val apiClient: ApiClient by inject()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; IO because the work is
     * network calls.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // Set first, so anything reached from the rest of onCreate can read instance.
        instance = this
        // Planting LogStore twice would log every line twice when onCreate runs again in one
        // process.
        if (LogStore !in Timber.forest()) Timber.plant(LogStore)
        // Koin's context is global: a second application in one process (as under tests) restarts it.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule)
        }
        // Registers this device with the backend; the app runs on without it when the backend is out of reach.
        appScope.launch {
            val locale = Locale.getDefault()
            runCatching { sendClientInfo(locale.country, locale.language) }.onFailure { Timber.w(it, "Device registration failed") }
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication
            /**
             * Only onCreate assigns it; reading it earlier throws
             * UninitializedPropertyAccessException.
             */
            private set
    }
}
