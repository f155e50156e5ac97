/*
 * Checks the app's HTTP client end to end against a local backend that records each device it
 * stores and each call it gets, with that call's headers, body and decoded JWT claims. Each test
 * gets its own backend when the class is built, and the backend is closed after the test. Before
 * each test, the test first waits for the app start's own registration, so that a late token write
 * from it cannot replace the token a test stores. Tokens are read back by checking their signature
 * against the api_key string, so any token signed with another key fails the claim checks.
 */
package ixvelio.app.remove

import android.os.Build
import auth.TokenManager
import com.facebook.internal.y_2
import io.jsonwebtoken.Claims
import io.jsonwebtoken.Jwts
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.Locale

/** The app's API client, its JWT auth and headers, and device registration, against the backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val app = IxveLioApplication.instance
    private val apiKey = app.getString(R.string.api_key)
    private val endpoint = app.getString(R.string.base_endpoint).toHttpUrl()
    private val backend = startBackend()

    /** The registration the app's start sent has stored its token before a test sets its own. */
    @Before
    fun awaitTheStartsRegistration() = waitUntil { y_2.x(app, "ACCESS_TOKEN_EXPIRED_AT") != 0L }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun appStartRegistersTheDeviceWithAValidTokenAndTheAppHeaders() {
        // A second onCreate runs the start's registration again, and the test waits until the
        // backend has stored a device before reading it.
        app.onCreate()
        waitUntil { backend.devices.isNotEmpty() }
        val device = backend.devices.first()
        assertEquals("99702", device.getString("app_source"))
        assertEquals("ads", device.getString("delivery_channel"))
        assertEquals("5.5.3", device.getString("app_version"))
        assertEquals(Build.MODEL, device.getString("device_model"))
        assertEquals(Locale.getDefault().country, device.getString("country"))
        assertEquals(Locale.getDefault().language, device.getString("language"))
        assertEquals(false, device.getBoolean("is_google"))

        // The test picks the first register call that carried readable claims, and checks its
        // token claims and the headers the client added.
        val call = backend.calls.first { it.path == "/device/register" && it.claims != null }
        val claims = call.claims!!
        assertEquals("ignore", claims.subject)
        assertEquals("android", claims["platform"])
        assertEquals("5.5.3", claims["version"])
        assertEquals(false, claims["is_premium"])
        assertEquals("Bearer " + y_2.B(app, "ACCESS_TOKEN"), call.headers["authorization"])
        assertEquals(
            "IxveLio/5.5.3 (ixvelio.app.remove;build:216;Android ${Build.VERSION.RELEASE}) okhttp/4.11.0",
            call.headers["user-agent"]
        )
        assertEquals("", call.headers["x-purchase-token"])
        assertEquals("gzip", call.headers["accept-encoding"])
        assertEquals("Keep-Alive", call.headers["connection"])
        assertEquals("127.0.0.1:${endpoint.port}", call.headers["host"])
        // call.body is text, so Content-Length must match its UTF-8 byte count, not its character
        // count.
        assertEquals(call.body.toByteArray().size.toString(), call.headers["content-length"])
    }

    @Test
    fun storedTokenIsKeptUntilAMinuteBeforeItExpiresThenRenewed() {
        val now = System.currentTimeMillis()
        // Kept: the stored token, valid for two more minutes, goes out as it is (the backend refuses this one).
        y_2.U(app, "ACCESS_TOKEN", "stored-token")
        y_2.S(now + 120_000, app, "ACCESS_TOKEN_EXPIRED_AT")
        // registerDevice surfaces the 401 as an IOException whose message holds the code.
        // runCatching keeps that exception, so the headers that were sent can still be checked
        // afterwards.
        val refused = runCatching { register("kept") }.exceptionOrNull()
        assertTrue(refused is IOException && "401" in refused.message!!)
        assertEquals("Bearer stored-token", sent("kept").headers["authorization"])
        assertTrue(backend.devices.none { it.optString("device_id") == "kept" })

        // Renewed: within a minute of expiry a new token is made, stored and sent; the answer arrives unzipped.
        y_2.S(now + 30_000, app, "ACCESS_TOKEN_EXPIRED_AT")
        // Worked case: with the expiry 30 s away, which is under the one-minute margin, the client
        // makes and sends a new token. In the first part the expiry was 120 s away, over the
        // margin, so stored-token went out unchanged.
        val answer = register("renewed")
        assertEquals("renewed", answer.getString("device_id"))
        val token = y_2.B(app, "ACCESS_TOKEN")!!
        assertNotEquals("stored-token", token)
        assertEquals("Bearer $token", sent("renewed").headers["authorization"])
        // The JWT exp claim counts whole seconds, so the stored millisecond expiry is cut to whole
        // seconds before comparing; for example 305_456 ms becomes 305_000.
        assertEquals(claims(token).expiration.time, y_2.x(app, "ACCESS_TOKEN_EXPIRED_AT") / 1000 * 1000)
        // The new token lives about five minutes, and the 10 s allowed on either side of 300 s
        // absorbs the time between now and the token's creation.
        assertTrue(y_2.x(app, "ACCESS_TOKEN_EXPIRED_AT") - now in 290_000..310_000)
    }

    @Test
    fun tokenClaimsCarryTheProductAsLifetimeOrSubscription() {
        val tokenManager = GlobalContext.get().get<TokenManager>()
        y_2.a0(true)
        y_2.U(app, "PRODUCT_ID", "remove_lifetime")
        y_2.U(app, "ORDER_ID", "GPA.1234")
        y_2.V(app, "IS_LIFETIME", true)
        // The same stored product id lands in product_id when IS_LIFETIME is true and in
        // subscription_id when it is false; the other field is then an empty string.
        val lifetime = claims(tokenManager.createToken()!!.token)
        assertEquals(true, lifetime["is_premium"])
        assertEquals("remove_lifetime", lifetime["product_id"])
        assertEquals("", lifetime["subscription_id"])
        assertEquals("GPA.1234", lifetime["order_id"])

        y_2.V(app, "IS_LIFETIME", false)
        val subscription = claims(tokenManager.createToken()!!.token)
        assertEquals("", subscription["product_id"])
        assertEquals("remove_lifetime", subscription["subscription_id"])
    }

    @Test
    fun headerRulesForOtherHostsCallerEncodingsRangesAndStreamedBodies() {
        val client = app.apiClient.client
        val base = endpoint.toString()

        // Another host gets no Authorization, so the backend refuses it.
        val otherHost = "http://localhost:${endpoint.port}/other"
        client.newCall(Request.Builder().url(otherHost).build()).execute().use { assertEquals(401, it.code) }
        assertNull(backend.calls.last { it.path == "/other" }.headers["authorization"])

        // A caller that asks for gzip itself gets the raw gzip bytes.
        val raw = Request.Builder().url(base + "raw").header("Accept-Encoding", "gzip").build()
        // When the caller sets Accept-Encoding itself, OkHttp skips its own transparent unzipping,
        // so the body starts with the gzip magic 0x1f8b. readShort returns a signed value, and the
        // 0xffff mask keeps the comparison unsigned.
        client.newCall(raw).execute().use { assertEquals(0x1f8b, it.body!!.source().readShort().toInt() and 0xffff) }

        // A Range request asks for no gzip.
        client.newCall(Request.Builder().url(base + "range").header("Range", "bytes=0-9").build()).execute().close()
        // OkHttp adds Accept-Encoding: gzip itself only when the request has no Range header,
        // because a byte range of a compressed body would not match the original bytes.
        assertNull(backend.calls.last { it.path == "/range" }.headers["accept-encoding"])

        // A body of unknown length goes chunked.
        val streamed = object : RequestBody() {
            override fun contentType() = "text/plain".toMediaType()
            override fun writeTo(sink: BufferedSink) {
                sink.writeUtf8("streamed")
            }
        }
        // The body does not override contentLength, which then defaults to -1 in OkHttp, so the
        // request goes out chunked with no Content-Length.
        client.newCall(Request.Builder().url(base + "streamed").post(streamed).build()).execute().close()
        val call = backend.calls.last { it.path == "/streamed" }
        assertEquals("chunked", call.headers["transfer-encoding"])
        assertNull(call.headers["content-length"])
        assertEquals("streamed", call.body)
    }

    /**
     * runBlocking runs the suspend registerDevice on the test thread, and its exceptions reach the
     * caller, where the kept case catches them.
     */
    private fun register(deviceId: String) = runBlocking {
        app.apiClient.registerDevice(deviceId, "", "99702", "ads", "15", "5.5.3", "test", "US", "en", false)
    }

    /**
     * The id is matched together with its quotes, so a body holding a longer id such as "kept2"
     * does not match "kept".
     */
    private fun sent(deviceId: String) = backend.calls.last { "\"$deviceId\"" in it.body }

    /**
     * The signature is verified with apiKey before the claims are returned; jjwt throws on a bad
     * signature or an expired token.
     */
    private fun claims(token: String): Claims = Jwts.parser().setSigningKey(apiKey).parseClaimsJws(token).body
}
