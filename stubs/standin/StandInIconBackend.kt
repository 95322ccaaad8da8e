// Stand-in for the app-icon backend (a server that can't be had): GET api/apps lists the known apps
// with their icon paths and links, GET storage/<path> serves each icon, a placeholder PNG of one
// solid colour per app. The app reaches it when the system property "apps.backend.url" is
// http://<ip>:<port>/ (README).
package standin

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import java.util.zip.Deflater

class StandInIconBackend(private val ip: String = "127.0.0.1", private val port: Int = 8099) {
    /** The icon paths served, in order. */
    val servedIcons = CopyOnWriteArrayList<String>()
    private var http: HttpServer? = null
    val url get() = "http://$ip:$port/"

    fun start(): StandInIconBackend {
        http = HttpServer.create(InetSocketAddress(ip, port), 0).apply {
            createContext("/api/apps") { exchange ->
                val json = APPS.joinToString(",", "[", "]") { (name, rgb) ->
                    val key = name.lowercase()
                    "{\"name\":\"$name\",\"id\":\"$key\",\"iconPath\":\"$key.png\",\"deepLink\":\"https://www.$key.com\"}"
                }.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, json.size.toLong())
                exchange.responseBody.use { it.write(json) }
            }
            createContext("/storage/") { exchange ->
                val path = exchange.requestURI.path.removePrefix("/storage/")
                val app = APPS.firstOrNull { "${it.first.lowercase()}.png" == path }
                if (app == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    servedIcons += path
                    val png = solidPng(app.second)
                    exchange.responseHeaders.add("Content-Type", "image/png")
                    exchange.sendResponseHeaders(200, png.size.toLong())
                    exchange.responseBody.use { it.write(png) }
                }
                exchange.close()
            }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    companion object {
        val APPS = listOf("Netflix" to 0xE50914, "YouTube" to 0xFF0000, "Prime Video" to 0x00A8E1, "Disney+" to 0x113CCF)

        /** A 32x32 PNG of one colour. */
        fun solidPng(rgb: Int, size: Int = 32): ByteArray {
            val row = ByteArray(1 + size * 3).also { r ->
                for (x in 0 until size) { r[1 + x * 3] = (rgb shr 16).toByte(); r[2 + x * 3] = (rgb shr 8).toByte(); r[3 + x * 3] = rgb.toByte() }
            }
            val raw = ByteArrayOutputStream().apply { repeat(size) { write(row) } }.toByteArray()
            val deflater = Deflater().apply { setInput(raw); finish() }
            val compressed = ByteArrayOutputStream().apply { val b = ByteArray(4096); while (!deflater.finished()) write(b, 0, deflater.deflate(b)) }.toByteArray()
            fun chunk(type: String, data: ByteArray) = ByteArrayOutputStream().apply {
                val t = type.toByteArray()
                write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array()); write(t); write(data)
                write(java.nio.ByteBuffer.allocate(4).putInt(CRC32().apply { update(t); update(data) }.value.toInt()).array())
            }.toByteArray()
            val header = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array()
            return byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10) + chunk("IHDR", header) + chunk("IDAT", compressed) + chunk("IEND", ByteArray(0))
        }
    }
}
