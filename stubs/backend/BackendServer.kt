package backend

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import org.json.JSONObject
import processing.LocalImageProcessing
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream
import kotlin.math.abs

/**
 * Stand-in for the app's backend API (R.string.base_endpoint points at it): a small HTTP server on this
 * machine. Every call must carry "Authorization: Bearer <JWT>" signed HS256 with the app's api_key and
 * not expired, else it is refused with 401. POST /device/register records the device it receives and
 * answers with that record. POST /image/remove-background (the AI cut-out, not to be had here) answers the
 * PNG it receives with its background made transparent: the pixels joined to the image's edges whose
 * colour is near the edges' mean colour. POST /image/process?feature=&effect= answers the PNG it receives
 * processed for the tool (processing.LocalImageProcessing) as base64 image and video. Each call is
 * recorded as it arrived; answers are gzipped when the client accepts gzip.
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
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.decodeToString()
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
            exchange.requestMethod == "POST" && exchange.requestURI.path == "/image/remove-background" -> {
                val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (image == null) answer(exchange, headers, 400, JSONObject().put("error", "not an image"))
                else answer(exchange, headers, 200, ByteArrayOutputStream().also { cutOut(image).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray(), "image/png")
            }
            exchange.requestMethod == "POST" && exchange.requestURI.path == "/image/process" -> {
                val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val feature = exchange.requestURI.query.orEmpty().split("&").map { it.split("=") }.firstOrNull { it[0] == "feature" }?.getOrNull(1)
                if (image == null || feature == null) answer(exchange, headers, 400, JSONObject().put("error", "an image and a feature are needed"))
                else LocalImageProcessing.process(feature, image).let { (result, video) ->
                    answer(exchange, headers, 200, JSONObject().put("image", Base64.getEncoder().encodeToString(result)).put("video", Base64.getEncoder().encodeToString(video)))
                }
            }
            else -> answer(exchange, headers, 404, JSONObject().put("error", "not found"))
        }
    }

    private fun cutOut(image: Bitmap, tolerance: Int = 48): Bitmap {
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        val border = (0 until width).flatMap { listOf(it, (height - 1) * width + it) } +
            (0 until height).flatMap { listOf(it * width, it * width + width - 1) }
        val mean = intArrayOf(16, 8, 0).map { shift -> border.sumOf { (pixels[it] shr shift) and 0xFF } / border.size }
        fun isBackground(color: Int) = intArrayOf(16, 8, 0).withIndex().all { (i, shift) -> abs(((color shr shift) and 0xFF) - mean[i]) <= tolerance }
        val seen = BooleanArray(pixels.size)
        val queue = ArrayDeque(border.filter { isBackground(pixels[it]) })
        queue.forEach { seen[it] = true }
        while (queue.isNotEmpty()) {
            val index = queue.removeFirst()
            pixels[index] = Color.TRANSPARENT
            val x = index % width
            listOfNotNull(
                (index - 1).takeIf { x > 0 }, (index + 1).takeIf { x < width - 1 },
                (index - width).takeIf { it >= 0 }, (index + width).takeIf { it < pixels.size },
            ).filter { !seen[it] && isBackground(pixels[it]) }.forEach { seen[it] = true; queue.add(it) }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, width, 0, 0, width, height) }
    }

    private fun answer(exchange: HttpExchange, headers: Map<String, String>, code: Int, json: JSONObject) =
        answer(exchange, headers, code, json.toString().toByteArray(), "application/json; charset=utf-8")

    private fun answer(exchange: HttpExchange, headers: Map<String, String>, code: Int, content: ByteArray, type: String) {
        var bytes = content
        exchange.responseHeaders.add("Content-Type", type)
        if (headers["accept-encoding"].orEmpty().contains("gzip")) {
            bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
            exchange.responseHeaders.add("Content-Encoding", "gzip")
        }
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
