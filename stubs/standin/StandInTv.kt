// Stand-in TVs for runs and tests (devices are not rebuilt): each listens on its own loopback
// address of this machine, answers SSDP there (M-SEARCH on port 1900, or the port given) with its
// device description, and serves the part of its family's remote API that the app sends.
// Families: Sony (REST at http://ip/sony/: PIN pairing with Basic auth and a cookie, IRCC keys,
// app list and launch, text), Samsung (REST on 8001: device info and app launch; the remote-control
// channel as a TLS WebSocket on 8002: a token issued on the first connect and accepted after, keys,
// text, pointer, app list), Fire TV (the probe on 8009; the remote API over TLS on 8080: PIN
// pairing that gives a client token, actions, key down/up, text, app list and launch), Vizio
// (the description names the manufacturer; the SmartCast API over TLS on 7345: PIN pairing that gives
// an auth token, key presses, app launch), Android TV (StandInAndroidTvRemote; the app finds it by
// its NSD record, which the tests' NSD stand-in answers), webOS (found by the webOS second-screen
// search target; on 3000 its description and the Connect SDK stand-in's WebSocket session: a PIN,
// then a client key, then requests by uri, answered) and Generic (only a DIAL description; the
// app's probes class it Default).
// Start: java -cp app/target/classes:<the app's class path> standin.StandInTvKt (README).
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class StandInTv(
    val ip: String,
    val family: Family,
    val friendlyName: String,
    val pin: String = "1234",
    private val ssdpPort: Int = 1900,
) {
    /** The port of each family's HTTP server, which also serves the device description. */
    enum class Family(val httpPort: Int) { Sony(80), Samsung(8001), FireTV(8009), Vizio(8008), AndroidTV(8008), WebOS(3000), Generic(80) }

    private val httpPort = family.httpPort

    /**
     * What the app sent, one line each, each printed too: the IRCC code, Samsung key name, Fire TV
     * action (with "keyDown" or "keyUp" when given) or Vizio "key <codeset>/<code>", "launch <uri or
     * app id>" (Vizio: "launch <name space>/<app id>"), "text <text>", for Android TV "paired", "wrong
     * secret", "active", "pong", "key <keycode> <direction>", "link <url>", for webOS the request's
     * uri after ssap:// and its payload's values ("input/button ENTER"), and for Samsung "new remote"
     * or "known remote" (a channel connect without or with the token it issued), "text end", "touch
     * on", "move <x> <y>", "click".
     */
    val received = CopyOnWriteArrayList<String>()

    private fun record(command: String) {
        received += command
        println("[$friendlyName $ip] $command")
    }

    private fun showPin() = println("[$friendlyName $ip] PIN shown on the TV: $pin")
    private val cookie = "auth=standin-${ip.replace('.', '-')}"
    private var http: HttpServer? = null
    private var ssdp: DatagramSocket? = null
    private var channel: MockWebServer? = null
    private var api: HttpsServer? = null
    private val androidRemote = if (family == Family.AndroidTV) StandInAndroidTvRemote(ip, friendlyName, ::record) else null

    /** The PIN an Android TV shows for the pairing under way. */
    val androidPin get() = androidRemote?.pin
    private val tls by lazy {
        HandshakeCertificates.Builder().heldCertificate(HeldCertificate.Builder().addSubjectAlternativeName(ip).build()).build()
    }

    /**
     * The token the TV gives a remote it accepts, and knows it by after: a Fire TV's or Vizio TV's for
     * the right PIN (then asked of each command), a webOS TV's client key, a Samsung TV's on the
     * first connect.
     */
    val authToken = "standin-auth-${ip.substringAfterLast('.')}"
    private var pairingRequest = 0
    /** A webOS TV's sound: muted or not. */
    @Volatile private var muted = false

    fun start(): StandInTv {
        if (family == Family.WebOS) channel = webOsSession()
        else http = HttpServer.create(InetSocketAddress(ip, httpPort), 0).apply {
            createContext("/description.xml") { reply(it, 200, description(), "text/xml") }
            if (family == Family.Sony) createContext("/sony/") { sony(it) }
            if (family == Family.Samsung) createContext("/api/v2/") { samsungRest(it) }
            if (family == Family.FireTV) createContext("/apps/FireTVRemote") { reply(it, 200, "") }
            start()
        }
        if (family == Family.Samsung) channel = samsungChannel()
        androidRemote?.start()
        if (family == Family.FireTV || family == Family.Vizio) {
            api = HttpsServer.create(InetSocketAddress(ip, if (family == Family.FireTV) 8080 else 7345), 0).apply {
                httpsConfigurator = HttpsConfigurator(tls.sslContext())
                createContext("/") { if (family == Family.FireTV) fireTv(it) else vizio(it) }
                start()
            }
        }
        val socket = DatagramSocket(InetSocketAddress(ip, ssdpPort)).also { ssdp = it }
        Thread({
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try { socket.receive(packet) } catch (e: Exception) { break }
                val search = String(packet.data, 0, packet.length)
                val st = Regex("(?im)^ST: *(\\S+)").find(search)?.groupValues?.get(1)
                val target = if (family == Family.WebOS) WEBOS else DIAL
                if (!search.startsWith("M-SEARCH") || st != target) continue
                val answer = "HTTP/1.1 200 OK\r\nST: $target\r\nUSN: uuid:$ip::$target\r\n" +
                    "LOCATION: http://$ip:$httpPort/description.xml\r\n\r\n"
                socket.send(DatagramPacket(answer.toByteArray(), answer.length, packet.socketAddress))
            }
        }, "standin-ssdp-$ip").apply { isDaemon = true; start() }
        return this
    }

    fun stop() {
        ssdp?.close()
        http?.stop(0)
        channel?.shutdown()
        api?.stop(0)
        androidRemote?.stop()
    }

    private fun description() = "<?xml version=\"1.0\"?><root><device><friendlyName>$friendlyName</friendlyName>" +
        "<manufacturer>${family.name}</manufacturer>" +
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
                    if (basic == null) showPin()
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

    private fun samsungRest(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path == "/api/v2/" -> reply(exchange, 200, "{\"name\":\"$friendlyName\",\"type\":\"Samsung SmartTV\"," +
                "\"device\":{\"ip\":\"$ip\",\"TokenAuthSupport\":\"true\"}}")
            exchange.requestMethod == "POST" && path.startsWith("/api/v2/applications/") -> {
                record("launch " + path.removePrefix("/api/v2/applications/"))
                reply(exchange, 200, "true")
            }
            else -> reply(exchange, 404, "{\"message\":\"Not found\"}")
        }
    }

    /** The remote-control channel: TLS with a self-signed certificate for the TV's address. */
    private fun samsungChannel() = MockWebServer().apply {
        useHttps(tls.sslSocketFactory(), false)
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl?.encodedPath == "/api/v2/channels/samsung.remote.control") {
                    MockResponse().withWebSocketUpgrade(samsungRemote(request.requestUrl?.queryParameter("token")))
                } else MockResponse().setResponseCode(404)
        }
        start(InetAddress.getByName(ip), 8002)
    }

    private fun samsungRemote(token: String?) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // A remote without the token asks the viewer, who allows it here.
            record(if (token == authToken) "known remote" else "new remote")
            webSocket.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"remote\",\"token\":\"$authToken\"}}")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = json(text)
            val params = message.getAsJsonObject("params") ?: JsonObject()
            fun param(name: String) = params.get(name)?.asString
            when {
                message.get("event")?.asString == "ms.remote.touchEnable" -> {
                    record("touch on")
                    webSocket.send("{\"event\":\"ms.remote.touchEnable\"}")
                }
                param("event") == "ed.installedApp.get" -> webSocket.send("{\"event\":\"ed.installedApp.get\",\"data\":{\"data\":[" +
                    SAMSUNG_APPS.joinToString(",") { (name, id) -> "{\"name\":\"$name\",\"appId\":\"$id\",\"icon\":\"\"}" } + "]}}")
                param("TypeOfRemote") == "SendRemoteKey" -> record(param("DataOfCmd").orEmpty())
                param("TypeOfRemote") == "SendInputString" ->
                    record("text " + String(java.util.Base64.getMimeDecoder().decode(param("Cmd").orEmpty())))
                param("TypeOfRemote") == "SendInputEnd" -> record("text end")
                param("Cmd") == "Move" -> params.getAsJsonObject("Position").let { record("move ${it["x"]} ${it["y"]}") }
                param("Cmd") == "LeftClick" -> record("click")
                else -> println("[$friendlyName $ip] not understood: $text")
            }
        }
    }

    /** The webOS TV on 3000: its description, and the session that the Connect SDK stand-in opens. */
    private fun webOsSession() = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl?.encodedPath == "/description.xml") MockResponse().setBody(description())
                else MockResponse().withWebSocketUpgrade(webOsRemote())
        }
        start(InetAddress.getByName(ip), 3000)
    }

    private fun webOsRemote() = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = json(text)
            val id = message["id"]?.asString
            val uri = message["uri"]?.takeUnless { it.isJsonNull }?.asString?.removePrefix("ssap://")
            val payload = message.getAsJsonObject("payload") ?: JsonObject()
            fun answer(body: String) = webSocket.send("{\"type\":\"response\",\"id\":\"$id\",\"payload\":$body}")
            val registered = "{\"client-key\":\"$authToken\"}"
            when {
                message["type"]?.asString == "register" ->
                    if (payload["client-key"]?.asString == authToken) answer(registered) else {
                        showPin()
                        answer("{\"pairingType\":\"PIN\"}")
                    }
                uri == "pairing/setPin" ->
                    if (payload["pin"]?.asString == pin) answer(registered).also { record("paired") }
                    else webSocket.send("{\"type\":\"error\",\"id\":\"$id\",\"error\":\"401 wrong PIN\"}")
                else -> {
                    record((listOf(uri) + payload.entrySet().map { it.value.toString().trim('"') }).joinToString(" "))
                    when (uri) {
                        "applications/list" -> answer("{\"apps\":[" + WEBOS_APPS.joinToString(",") { (title, appId) ->
                            "{\"id\":\"$appId\",\"title\":\"$title\"}" } + "]}")
                        "media.controls/playState" -> answer("{\"playState\":\"playing\"}")
                        "ime/status" -> answer("{\"focused\":false}")
                        "audio/getMute" -> answer("{\"mute\":$muted}")
                        "audio/setMute" -> answer("{\"returnValue\":true}").also { muted = payload["mute"].asBoolean }
                        else -> answer("{\"returnValue\":true}")
                    }
                }
            }
        }
    }

    private fun json(body: String): JsonObject =
        runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()

    private fun fireTv(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = json(exchange.requestBody.readBytes().decodeToString())
        val token = exchange.requestHeaders.getFirst("x-client-token")
        when {
            path == "/v1/FireTV/pin/display" -> {
                showPin()
                reply(exchange, 200, "{\"description\":\"OK\"}")
            }
            path == "/v1/FireTV/pin/verify" ->
                if (body["pin"]?.asString == pin) reply(exchange, 200, "{\"description\":\"$authToken\"}")
                else reply(exchange, 400, "{\"description\":\"Invalid PIN\"}")
            token != authToken -> reply(exchange, 401, "{\"description\":\"Unauthorized\"}")
            path == "/v1/FireTV" -> {
                val action = exchange.requestURI.query.orEmpty().substringAfter("action=")
                record(listOfNotNull(action, body["keyActionType"]?.asString).joinToString(" "))
                reply(exchange, 200, "{\"description\":\"OK\"}")
            }
            path == "/v1/FireTV/text" -> {
                record("text " + body["text"]?.asString)
                reply(exchange, 200, "{\"description\":\"OK\"}")
            }
            path == "/v1/FireTV/apps" -> reply(exchange, 200, "[" + FIRE_TV_APPS.joinToString(",") { (name, id) ->
                "{\"appId\":\"$id\",\"name\":\"$name\",\"iconArtSmallUri\":\"\",\"isInstalled\":true}"
            } + "]")
            path.startsWith("/v1/FireTV/app/") -> {
                record("launch " + path.removePrefix("/v1/FireTV/app/"))
                reply(exchange, 200, "{\"description\":\"OK\"}")
            }
            else -> reply(exchange, 404, "{\"description\":\"Not found\"}")
        }
    }

    private fun vizio(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = json(exchange.requestBody.readBytes().decodeToString())
        fun ok(item: String = "") = reply(exchange, 200, "{\"STATUS\":{\"RESULT\":\"SUCCESS\"}$item}")
        when {
            path == "/pairing/start" -> {
                pairingRequest++
                showPin()
                ok(",\"ITEM\":{\"CHALLENGE_TYPE\":1,\"PAIRING_REQ_TOKEN\":$pairingRequest}")
            }
            path == "/pairing/pair" ->
                if (body["RESPONSE_VALUE"]?.asString == pin && body["REQUEST_TOKEN"]?.asInt == pairingRequest) {
                    ok(",\"ITEM\":{\"AUTH_TOKEN\":\"$authToken\"}")
                } else reply(exchange, 400, "{\"STATUS\":{\"RESULT\":\"INVALID_PIN\"}}")
            path == "/pairing/cancel" -> ok()
            exchange.requestHeaders.getFirst("AUTH") != authToken -> reply(exchange, 401, "{\"STATUS\":{\"RESULT\":\"REQUIRES_PAIRING\"}}")
            path == "/key_command/" -> {
                body.getAsJsonArray("KEYLIST").forEach { key ->
                    record("key ${key.asJsonObject["CODESET"]}/${key.asJsonObject["CODE"]}")
                }
                ok()
            }
            path == "/app/launch" -> {
                val value = body.getAsJsonObject("VALUE")
                record("launch ${value["NAME_SPACE"]}/${value["APP_ID"].asString}")
                ok()
            }
            else -> reply(exchange, 404, "{\"STATUS\":{\"RESULT\":\"URI_NOT_FOUND\"}}")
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
        const val WEBOS = "urn:lge-com:service:webos-second-screen:1"
        val SONY_APPS = listOf("Netflix" to "com.sony.dtv.netflix", "YouTube" to "com.sony.dtv.youtube")
        val SAMSUNG_APPS = listOf("Netflix" to "3201907018807", "YouTube" to "111299001912")
        val WEBOS_APPS = listOf("Netflix" to "netflix", "YouTube" to "youtube.leanback.v4")
        val FIRE_TV_APPS = listOf("Netflix" to "com.netflix.ninja", "Prime Video" to "com.amazon.avod")
    }
}

/**
 * Starts one stand-in TV of each family (a Sony TV on 127.0.0.2, PIN 1234; a generic one on 127.0.0.3;
 * a Samsung TV on 127.0.0.4; a Fire TV on 127.0.0.5, a Vizio TV on 127.0.0.6 and a webOS TV on
 * 127.0.0.8, each with PIN 1234) and the icon backend.
 */
fun main() {
    StandInTv("127.0.0.2", StandInTv.Family.Sony, "Sony stand-in").start()
    StandInTv("127.0.0.3", StandInTv.Family.Generic, "Generic stand-in").start()
    StandInTv("127.0.0.4", StandInTv.Family.Samsung, "Samsung stand-in").start()
    StandInTv("127.0.0.5", StandInTv.Family.FireTV, "Fire TV stand-in").start()
    StandInTv("127.0.0.6", StandInTv.Family.Vizio, "Vizio stand-in").start()
    StandInTv("127.0.0.8", StandInTv.Family.WebOS, "webOS stand-in").start()
    val icons = StandInIconBackend().start()
    println("Stand-in TVs on 127.0.0.2 (Sony, PIN 1234), 127.0.0.3, 127.0.0.4 (Samsung), 127.0.0.5 (Fire TV, PIN 1234) " +
        "127.0.0.6 (Vizio, PIN 1234) and 127.0.0.8 (webOS, PIN 1234), icon backend at ${icons.url}; run the app with " +
        "-Dconnectsdk.ssdp.address=127.0.0.2,127.0.0.3,127.0.0.4,127.0.0.5,127.0.0.6,127.0.0.8 -Dapps.backend.url=${icons.url}")
    Thread.currentThread().join()
}
