package ixvelio.app.remove

import backend.BackendServer
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Starts the backend's stand-in where the app's base_endpoint points. */
fun startBackend(): BackendServer {
    val app = IxveLioApplication.instance
    // The port comes from base_endpoint, so the app's requests reach this server. It checks the
    // api_key from resources.
    return BackendServer(app.getString(R.string.api_key), app.getString(R.string.base_endpoint).toHttpUrl().port)
}

/** Runs the main looper until [condition] holds, for a minute at most. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < deadline) {
        // Each round idles 20 ms of looper time and then sleeps 10 ms of real time, so off-main
        // work can progress.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    org.junit.Assert.fail("condition not met")
}
