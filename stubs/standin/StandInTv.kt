// Stand-in TVs for runs and tests (devices are not rebuilt): each listens on its own loopback
// address of this machine, answers SSDP there (M-SEARCH on port 1900, or the port given) with a DIAL
// device description, and serves the part of its family's remote API that the app sends.
// Families: Sony (REST at http://ip/sony/: PIN pairing with Basic auth and a cookie, IRCC keys,
// app list and launch, text) and Generic (only a DIAL description; the app's probes class it Default).
// Start: java -cp app/target/classes:<kotlin-stdlib.jar> standin.StandInTvKt (README).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class StandInTv(
    val ip: String,
    val family: Family,
    val friendlyName: String,
    val pin: String = "1234",
    private val ssdpPort: Int = 1900,
    private val httpPort: Int = 80,
) {
    enum class Family { Sony, Generic }

    /** What the app sent, one line each: the IRCC code, "launch <uri>", "text <text>"; each is printed too. */
    val received = CopyOnWriteArrayList<String>()

    private fun record(command: String) {
        received += command
        println("[$friendlyName $ip] $command")
    }
    private val cookie = "auth=standin-${ip.replace('.', '-')}"
    private var http: HttpServer? = null
    private var ssdp: DatagramSocket? = null

    fun start(): StandInTv {
        http = HttpServer.create(InetSocketAddress(ip, httpPort), 0).apply {
            createContext("/description.xml") { reply(it, 200, description(), "text/xml") }
            if (family == Family.Sony) createContext("/sony/") { sony(it) }
            start()
        }
        val socket = DatagramSocket(InetSocketAddress(ip, ssdpPort)).also { ssdp = it }
        Thread({
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: Exception) { break }
                val search = String(packet.data, 0, packet.length)
                val st = Regex("(?im)^ST: *(\\S+)").find(search)?.groupValues?.get(1)
                if (!search.startsWith("M-SEARCH") || st != DIAL) continue
                val answer = "HTTP/1.1 200 OK\r\nST: $DIAL\r\nUSN: uuid:$ip::$DIAL\r\n" +
                    "LOCATION: http://$ip:$httpPort/description.xml\r\n\r\n"
                socket.send(DatagramPacket(answer.toByteArray(), answer.length, packet.socketAddress))
            }
        }, "standin-ssdp-$ip").apply { isDaemon = true; start() }
        return this
    }

    fun stop() {
        ssdp?.close()
        http?.stop(0)
    }

    private fun description() = "<?xml version=\"1.0\"?><root><device><friendlyName>$friendlyName</friendlyName>" +
        "<manufacturer>${if (family == Family.Sony) "Sony" else "Generic"}</manufacturer>" +
        "<modelName>${family.name}-standin</modelName></device></root>"

    private fun sony(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val service = exchange.requestURI.path.removePrefix("/sony/")
        val method = Regex("\"method\" *: *\"(\\w+)\"").find(body)?.groupValues?.get(1)
        val authorized = exchange.requestHeaders.getFirst("Cookie") == cookie
        when {
            service == "system" -> reply(exchange, 200, "{\"result\":[\"2026-12-16T00:00:00+0000\"],\"id\":1}")
            service == "accessControl" -> {
                val basic = exchange.requestHeaders.getFirst("Authorization")
                val expected = "Basic " + java.util.Base64.getEncoder().encodeToString(":$pin".toByteArray())
                if (basic == expected) {
                    exchange.responseHeaders.add("Set-Cookie", cookie)
                    reply(exchange, 200, "{\"result\":[],\"id\":8}")
                } else {
                    if (basic == null) println("[$friendlyName $ip] PIN shown on the TV: $pin")
                    reply(exchange, 401, "{\"error\":[401,\"Unauthorized\"],\"id\":8}")
                }
            }
            !authorized -> reply(exchange, 403, "{\"error\":[403,\"Forbidden\"]}")
            service == "IRCC" -> {
                record(Regex("<IRCCCode>([^<]*)</IRCCCode>").find(body)?.groupValues?.get(1).orEmpty())
                reply(exchange, 200, "", "text/xml")
            }
            method == "getApplicationList" -> reply(exchange, 200, "{\"result\":[[" + SONY_APPS.joinToString(",") { (title, uri) ->
                "{\"title\":\"$title\",\"uri\":\"$uri\",\"icon\":\"\"}"
            } + "]],\"id\":60}")
            method == "setActiveApp" -> {
                record("launch " + Regex("\"uri\" *: *\"([^\"]*)\"").find(body)?.groupValues?.get(1))
                reply(exchange, 200, "{\"result\":[],\"id\":601}")
            }
            method == "setTextForm" -> {
                record("text " + Regex("\"params\" *: *\\[ *\"([^\"]*)\"").find(body)?.groupValues?.get(1))
                reply(exchange, 200, "{\"result\":[],\"id\":601}")
            }
            else -> reply(exchange, 404, "{\"error\":[12,\"No Such Method\"]}")
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    companion object {
        const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
        val SONY_APPS = listOf("Netflix" to "com.sony.dtv.netflix", "YouTube" to "com.sony.dtv.youtube")
    }
}

/** Starts one stand-in TV of each family (a Sony TV on 127.0.0.2, PIN 1234; a generic one on 127.0.0.3) and the icon backend. */
fun main() {
    StandInTv("127.0.0.2", StandInTv.Family.Sony, "Sony stand-in").start()
    StandInTv("127.0.0.3", StandInTv.Family.Generic, "Generic stand-in").start()
    val icons = StandInIconBackend().start()
    println("Stand-in TVs on 127.0.0.2 (Sony, PIN 1234) and 127.0.0.3, icon backend at ${icons.url}; run the app with " +
        "-Dconnectsdk.ssdp.address=127.0.0.2,127.0.0.3 -Dapps.backend.url=${icons.url}")
    Thread.currentThread().join()
}
