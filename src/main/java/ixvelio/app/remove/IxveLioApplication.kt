package ixvelio.app.remove

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import ixvelio.app.remove.util.LogStore
import timber.log.Timber

class IxveLioApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        if (LogStore !in Timber.forest()) Timber.plant(LogStore)
        // Koin's context is global: a second application in one process (as under tests) restarts it.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule)
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication
            private set
    }
}
