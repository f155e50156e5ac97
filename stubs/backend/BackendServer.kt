package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream

/**
 * Stand-in for the app's backend API (R.string.base_endpoint points at it): a small HTTP server on this
 * machine. Every call must carry "Authorization: Bearer <JWT>" signed HS256 with the app's api_key and
 * not expired, else it is refused with 401. POST /device/register records the device it receives and
 * answers with that record. Each call is recorded as it arrived; answers are gzipped when the client
 * accepts gzip.
 */
class BackendServer(private val apiKey: String, port: Int) : AutoCloseable {
    /** A call as it arrived: header names in lower case; claims of its valid JWT, or null. */
    class Call(val method: String, val path: String, val headers: Map<String, String>, val body: String, val claims: Claims?)

    val calls: MutableList<Call> = CopyOnWriteArrayList()
    val devices: MutableList<JSONObject> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    private fun handle(exchange: HttpExchange) {
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.joinToString(",") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val claims = headers["authorization"]?.removePrefix("Bearer ")?.let { token ->
            try {
                Jwts.parser().setSigningKey(apiKey).parseClaimsJws(token).body
            } catch (e: JwtException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        calls += Call(exchange.requestMethod, exchange.requestURI.path, headers, body, claims)
        when {
            claims == null -> answer(exchange, headers, 401, JSONObject().put("error", "invalid or missing token"))
            exchange.requestMethod == "POST" && exchange.requestURI.path == "/device/register" -> {
                val device = JSONObject(body).put("id", devices.size + 1)
                devices += device
                answer(exchange, headers, 200, device)
            }
            else -> answer(exchange, headers, 404, JSONObject().put("error", "not found"))
        }
    }

    private fun answer(exchange: HttpExchange, headers: Map<String, String>, code: Int, json: JSONObject) {
        var bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        if (headers["accept-encoding"].orEmpty().contains("gzip")) {
            bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
            exchange.responseHeaders.add("Content-Encoding", "gzip")
        }
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
