// The remote service of a stand-in Android TV (devices are not rebuilt), started by StandInTv for
// the AndroidTV family: TLS with client certificates on the pairing port 6467 and the remote port
// 6466, messages framed by their varint length. Pairing: the remote's request, options and
// configuration, after which the TV shows a PIN made of the first byte of the SHA-256 over both
// certificates' keys and two random bytes, then the remote's secret, which must be that hash; the
// TV then trusts the remote's key. Remote session (trusted keys only): the TV configures the remote,
// sets it active and pings it, then takes key presses, text and app links. Varints are read and
// written as the app's GoogleTVRequest does.
package standin

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.math.BigInteger
import java.net.InetAddress
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.readVarint
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.writeVarint
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class StandInAndroidTvRemote(
    private val ip: String,
    private val friendlyName: String,
    private val record: (String) -> Unit,
) {
    /** The PIN the TV shows for the pairing under way. */
    @Volatile var pin: String? = null
        private set

    private val certificate = HeldCertificate.Builder().rsa2048().addSubjectAlternativeName(ip).build()
    private val trusted = CopyOnWriteArraySet<PublicKey>()
    private val servers = ArrayList<SSLServerSocket>()

    fun start() {
        val anyClient = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
        }
        val tls = SSLContext.getInstance("TLS").apply {
            init(HandshakeCertificates.Builder().heldCertificate(certificate).build().keyManager.let { arrayOf(it) },
                arrayOf(anyClient), SecureRandom())
        }
        listOf(6467 to ::pairing, 6466 to ::remote).forEach { (port, session) ->
            val server = (tls.serverSocketFactory.createServerSocket(port, 4, InetAddress.getByName(ip)) as SSLServerSocket)
                .apply { needClientAuth = true }
            servers += server
            Thread({
                while (!server.isClosed) {
                    val socket = try { server.accept() as SSLSocket } catch (e: Exception) { break }
                    Thread({ runCatching { socket.use { session(it) } } }, "standin-androidtv-$port").apply { isDaemon = true; start() }
                }
            }, "standin-androidtv-accept-$port").apply { isDaemon = true; start() }
        }
    }

    fun stop() = servers.forEach { it.close() }

    private fun pairing(socket: SSLSocket) {
        val client = socket.session.peerCertificates[0].publicKey as RSAPublicKey
        var expected: ByteArray? = null
        while (true) {
            val got = fields(read(socket.inputStream))
            fun answer(status: Int, field: Int, body: ByteArray = ByteArray(0)) =
                send(socket, message { varint(1, 2); varint(2, status); bytes(field, body) })
            when {
                10 in got -> answer(200, 11, message { string(1, friendlyName) })
                20 in got -> answer(200, 20, got[20] as ByteArray)
                30 in got -> {
                    val random = ByteArray(2).also { SecureRandom().nextBytes(it) }
                    val hash = secret(client, certificate.keyPair.public as RSAPublicKey, random)
                    expected = hash
                    pin = "%02X%02X%02X".format(hash[0], random[0], random[1])
                    println("[$friendlyName $ip] PIN shown on the TV: $pin")
                    answer(200, 31)
                }
                40 in got -> {
                    val secret = fields(got[40] as ByteArray)[1] as? ByteArray
                    if (expected != null && secret.contentEquals(expected)) {
                        trusted += client
                        record("paired")
                        answer(200, 41, message { bytes(1, secret!!) })
                    } else {
                        record("wrong secret")
                        answer(400, 41)
                        return
                    }
                }
                else -> return
            }
        }
    }

    private fun remote(socket: SSLSocket) {
        if (socket.session.peerCertificates[0].publicKey !in trusted) return
        send(socket, message { bytes(1, message { varint(1, 622); bytes(2, message { string(3, friendlyName) }) }) })
        while (true) {
            val got = fields(read(socket.inputStream))
            when {
                1 in got -> send(socket, message { bytes(2, message { varint(1, 622) }) })
                2 in got -> {
                    record("active")
                    send(socket, message { bytes(8, message { varint(1, 1) }) })
                }
                9 in got -> record("pong")
                10 in got -> fields(got[10] as ByteArray).let { record("key ${it[1]} ${it[2]}") }
                21 in got -> {
                    // An IME batch edit: its field 3 holds the edit, whose field 2 holds the text in its field 3.
                    val edit = fields(fields(got[21] as ByteArray)[3] as ByteArray)
                    record("text " + String(fields(edit[2] as ByteArray)[3] as ByteArray))
                }
                90 in got -> record("link " + String(fields(got[90] as ByteArray)[1] as ByteArray))
            }
        }
    }

    private fun secret(client: RSAPublicKey, server: RSAPublicKey, random: ByteArray): ByteArray {
        fun BigInteger.bytes() = toByteArray().let { if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
        return MessageDigest.getInstance("SHA-256").run {
            listOf(client.modulus, client.publicExponent, server.modulus, server.publicExponent).forEach { update(it.bytes()) }
            update(random)
            digest()
        }
    }

    private fun read(input: InputStream): ByteArray = ByteArray(input.readVarint().toInt()).also { DataInputStream(input).readFully(it) }

    /** A message's fields: a varint as a Long, a length-delimited field as its bytes. */
    private fun fields(bytes: ByteArray): Map<Int, Any> {
        val input = ByteArrayInputStream(bytes)
        val out = HashMap<Int, Any>()
        while (input.available() > 0) {
            val key = input.readVarint().toInt()
            out[key ushr 3] = if (key and 7 == 0) input.readVarint() else input.readNBytes(input.readVarint().toInt())
        }
        return out
    }

    private class Writer {
        val out = ByteArrayOutputStream()
        fun varintRaw(value: Long) = out.writeVarint(value)
        fun varint(field: Int, value: Int) { varintRaw((field shl 3).toLong()); varintRaw(value.toLong()) }
        fun bytes(field: Int, value: ByteArray) { varintRaw(((field shl 3) or 2).toLong()); varintRaw(value.size.toLong()); out.write(value) }
        fun string(field: Int, value: String) = bytes(field, value.toByteArray())
    }

    private fun message(build: Writer.() -> Unit) = Writer().apply(build).out.toByteArray()

    private fun send(socket: SSLSocket, body: ByteArray) {
        socket.outputStream.apply { write(Writer().apply { varintRaw(body.size.toLong()) }.out.toByteArray() + body); flush() }
    }
}
