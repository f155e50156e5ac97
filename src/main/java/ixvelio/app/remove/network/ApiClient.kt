/*
 * Talks to the app backend over OkHttp. It implements device registration, background removal and
 * the image processing behind `ImageProcessing`. Each call builds a body, sends it through
 * `postForBytes` on the IO dispatcher, and reads the raw or JSON answer. Any non-2xx reply becomes
 * an IOException. Processing results are decoded from Base64 into files in the cache directory,
 * and their file URIs are returned.
 */
package ixvelio.app.remove.network

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import auth.AuthInterceptor
import ixvelio.app.remove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvovia.RequestHeaderInterceptor
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Base64
import app.restoration.ImageProcessing
import app.restoration.ProcessingResult
import removebg.BackgroundRemover

/**
 * The app's client of its backend at R.string.base_endpoint. Every call passes the auth interceptor
 * (JWT and tokens), the User-Agent interceptor and the header interceptor (standard headers, gzip).
 */
class ApiClient(private val application: Application, authInterceptor: AuthInterceptor) : BackgroundRemover, ImageProcessing {
    /**
     * Parsed once from the string resource; a malformed value throws when the client is built.
     */
    private val baseUrl = application.getString(R.string.base_endpoint).toHttpUrl()

    /**
     * Interceptors run in the order they are added, so the auth one sees each request first.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(RequestHeaderInterceptor(application))
        .addInterceptor(RequestHeaderInterceptor(CookieJar.NO_COOKIES))
        .build()

    /** Registers this device with the backend; gives the backend's answer. */
    suspend fun registerDevice(
        deviceId: String?,
        idfv: String,
        appSource: String,
        deliveryChannel: String,
        osVersion: String,
        appVersion: String,
        deviceModel: String,
        country: String,
        language: String,
        isGoogle: Boolean
    ): JSONObject {
        // A null `deviceId` is sent as an explicit JSON null, so the key is always present.
        val device = JSONObject()
            .put("device_id", deviceId ?: JSONObject.NULL)
            .put("idfv", idfv)
            .put("app_source", appSource)
            .put("delivery_channel", deliveryChannel)
            .put("os_version", osVersion)
            .put("app_version", appVersion)
            .put("device_model", deviceModel)
            .put("country", country)
            .put("language", language)
            .put("is_google", isGoogle)
        return JSONObject(post("device/register", device.toString().toRequestBody(JSON)))
    }

    /** The backend's cut-out of [image]: its background made transparent. */
    override suspend fun removeBackground(image: Bitmap): Bitmap {
        // PNG is lossless, so the quality 100 has no effect, and the transparency of the image is
        // kept.
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val answer = postForBytes("image/remove-background", png.toRequestBody(PNG))
        // Undecodable bytes become an IOException, like other failures here, instead of a null
        // bitmap.
        return BitmapFactory.decodeByteArray(answer, 0, answer.size) ?: throw IOException("The cut-out is not an image")
    }

    /** The backend's processing of [image] for [feature] (restoration, sky wizard, anime): the result image and video, kept as files. */
    override suspend fun process(feature: String, effect: String?, image: File): ProcessingResult {
        // The feature and optional effect are appended as given; with a null effect the path ends
        // after `feature=…`.
        val path = "image/process?feature=$feature" + (effect?.let { "&effect=$it" } ?: "")
        // The JSON answer must hold Base64 strings `image` and `video`; a missing key throws
        // JSONException.
        val answer = JSONObject(post(path, image.readBytes().toRequestBody(PNG)))
        val dir = File(application.cacheDir, "processing").apply { mkdirs() }
        // One timestamp names both files, so the image and video of a call share a name and differ
        // from other calls.
        val stamp = System.nanoTime()
        val result = File(dir, "${feature}_$stamp.png").apply { writeBytes(Base64.getDecoder().decode(answer.getString("image"))) }
        val video = File(dir, "${feature}_$stamp.avi").apply { writeBytes(Base64.getDecoder().decode(answer.getString("video"))) }
        return ProcessingResult(result.toURI().toString(), video.toURI().toString())
    }

    /**
     * Decodes the reply as UTF-8.
     */
    private suspend fun post(path: String, body: RequestBody): String = postForBytes(path, body).decodeToString()

    /**
     * `execute` blocks, so the call is moved to the IO dispatcher to keep it off the caller's
     * thread.
     */
    private suspend fun postForBytes(path: String, body: RequestBody): ByteArray = withContext(Dispatchers.IO) {
        // The path is resolved against the base URL's last slash, so a base URL without a trailing
        // slash loses its last segment.
        val request = Request.Builder().url(baseUrl.resolve(path)!!).post(body).build()
        // `use` closes the response, and with it the connection, on success and on throw.
        client.newCall(request).execute().use { response ->
            val bytes = response.body!!.bytes()
            // The body is read before the status check, so the error message carries the server's
            // reply text along with the URL and code.
            if (!response.isSuccessful) throw IOException("${request.url}: HTTP ${response.code} ${bytes.decodeToString()}")
            bytes
        }
    }

    private companion object {
        /**
         * The media types sent as Content-Type for JSON and PNG bodies.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()
        val PNG = "image/png".toMediaType()
    }
}
