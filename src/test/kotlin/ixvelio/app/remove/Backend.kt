package ixvelio.app.remove

import backend.BackendServer
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Starts the backend's stand-in where the app's base_endpoint points. */
fun startBackend(): BackendServer {
    val app = IxveLioApplication.instance
    return BackendServer(app.getString(R.string.api_key), app.getString(R.string.base_endpoint).toHttpUrl().port)
}
