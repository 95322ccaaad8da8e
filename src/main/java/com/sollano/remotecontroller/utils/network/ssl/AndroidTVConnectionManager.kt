/*
 * Runs the session on a single worker thread, plus one daemon thread per remote session that reads
 * and answers the TV. setConnectionStatus starts it: with a stored certificate it first tries the
 * remote port; otherwise it opens the pairing port and reports OpenPin. After that, sendPinMessage
 * and then sendPin with the user's PIN complete pairing and open the remote session. Both ports
 * present the one identity kept in Application.androidCert. Statuses reach the listener on the
 * main thread; stopMessaging drops queued commands and dispose ends everything.
 */
package com.sollano.remotecontroller.utils.network.ssl

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.frame
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.readVarint
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest.writeVarint
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLSocket
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * A session with an Android TV's remote service. Without a paired certificate it pairs first on
 * the pairing port: the TV shows a PIN (sendPinMessage), the PIN proves both certificates
 * (sendPin), and the TV then trusts this remote's certificate. The remote session answers the
 * TV's configure, set-active and ping messages; once active it is logged in and carries the
 * controller's commands.
 */
class AndroidTVConnectionManager(private val configuration: GoogleTVConfiguration) {

    /**
     * Set by the reader thread when the TV activates the session, and cleared when that thread
     * ends or on dispose. It is volatile because reconnect reads it from the worker.
     */
    @Volatile
    var loggedIn = false
        private set

    /**
     * All pairing, command and reconnect work runs here in submission order. So a sendPinMessage
     * queued right after setConnectionStatus still finds the pairing socket open, and a sleeping
     * reconnect delays queued commands.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private var listener: ((ConnectionStatus) -> Unit)? = null
    /**
     * Used only by the pairing steps on the worker; set to null once sendPin has closed it.
     */
    private var pairingSocket: SSLSocket? = null
    @Volatile private var remoteSocket: SSLSocket? = null
    /**
     * Never reset; after dispose the worker is shut down, so any later call that queues work
     * throws RejectedExecutionException.
     */
    @Volatile private var disposed = false
    /**
     * Each queued command captures this value, and stopMessaging raises it so older commands see a
     * mismatch: commands queued at 3 are skipped once it is 4.
     */
    @Volatile private var generation = 0

    fun setConnectionStatus(listener: (ConnectionStatus) -> Unit) {
        this.listener = listener
        worker.execute {
            // A stored certificate tries the remote port first and falls back to pairing only if
            // that fails. Success is not reported here; it comes from the reader.
            if (Application.androidCert != null && openRemoteSession()) return@execute
            try {
                pairingSocket = openSocket(configuration.pairingPort)
                report(ConnectionStatus.OpenPin)
            } catch (e: Exception) {
                Log.e(TAG, "Pairing port not reachable", e)
                report(ConnectionStatus.Cancel)
            }
        }
    }

    /** Asks the TV to show its PIN: pairing request, options and configuration. */
    fun sendPinMessage() = worker.execute {
        try {
            // Without a pairing socket, whether it failed or was already used, the call does
            // nothing and reports nothing.
            val socket = pairingSocket ?: return@execute
            // Each step waits for a 200 reply before the next is sent; any other status throws
            // from exchange and ends pairing with Cancel.
            exchange(socket, pairing(10, message { string(1, SERVICE_NAME); string(2, CLIENT_NAME) }))
            exchange(socket, pairing(20, message {
                bytes(1, message { varint(1, 3); varint(2, 6) })
                varint(3, 1)
            }))
            exchange(socket, pairing(30, message {
                bytes(1, message { varint(1, 3); varint(2, 6) })
                varint(2, 1)
            }))
        } catch (e: Exception) {
            Log.e(TAG, "Pairing failed", e)
            report(ConnectionStatus.Cancel)
        }
    }

    /** Sends the secret that the PIN and both certificates give; the TV accepts a right PIN only. */
    fun sendPin(pin: String) = worker.execute {
        try {
            val socket = pairingSocket ?: return@execute
            // The TV's key comes from the first certificate of the pairing handshake, which is
            // also kept in Application.peerCert.
            val serverKey = socket.session.peerCertificates[0].publicKey as RSAPublicKey
            Application.peerCert = socket.session.peerCertificates[0]
            // openSocket stored androidCert before the pairing socket opened, so it is set here.
            val clientKey = (Application.androidCert!!.getCertificate(ALIAS) as X509Certificate).publicKey as RSAPublicKey
            val secret = pairingSecret(clientKey, serverKey, pin)
            // Null means the PIN is malformed or fails its check byte, so a wrong PIN is caught
            // before anything is sent to the TV.
            if (secret == null) {
                report(ConnectionStatus.Cancel)
                return@execute
            }
            exchange(socket, pairing(40, message { bytes(1, secret) }))
            socket.close()
            pairingSocket = null
            // Only a failed open reports Cancel here; Success still comes later from the reader.
            if (!openRemoteSession()) report(ConnectionStatus.Cancel)
        } catch (e: Exception) {
            Log.e(TAG, "PIN refused", e)
            report(ConnectionStatus.Cancel)
        }
    }

    fun sendCommand(command: GoogleTVCommand?) {
        command ?: return
        // Captured on the caller's thread at queue time, so a stopMessaging after this call drops
        // the command.
        val queued = generation
        worker.execute {
            if (queued != generation) return@execute
            try {
                // With no remote socket the command is skipped silently; write errors are only
                // logged, so the caller never learns a command was lost.
                remoteSocket?.outputStream?.apply { write(command.message); flush() }
            } catch (e: Exception) {
                Log.e(TAG, "Command not sent", e)
            }
        }
    }

    /** Drops the commands that are queued and not yet sent. */
    fun stopMessaging() {
        generation++
    }

    /** Opens the remote session again, trying configuration.reconnect times. */
    fun reconnect() = worker.execute {
        // Stops early when disposed or logged in; a true openRemoteSession also ends it, though
        // login comes later. It sleeps after every failure, the last included, so reconnect 3 with
        // delay 1000 waits about three seconds in all.
        repeat(configuration.reconnect) {
            if (disposed || loggedIn || openRemoteSession()) return@execute
            Thread.sleep(configuration.delay.toLong())
        }
    }

    /**
     * disposed is set before the sockets close, so the reader's resulting read error is not
     * logged. shutdownNow interrupts a running task, such as a reconnect asleep between attempts,
     * and discards queued ones.
     */
    fun dispose() {
        disposed = true
        loggedIn = false
        listener = null
        runCatching { pairingSocket?.close() }
        runCatching { remoteSocket?.close() }
        worker.shutdownNow()
    }

    private fun openRemoteSession(): Boolean = try {
        val socket = openSocket(configuration.googletvPort)
        // Stored before the reader starts, so commands can go out at once. A true result means
        // only that the handshake worked, not that the TV has activated the session.
        remoteSocket = socket
        Thread({ readRemote(socket) }, "androidtv-remote").apply { isDaemon = true }.start()
        true
    } catch (e: Exception) {
        Log.e(TAG, "Remote session not opened", e)
        false
    }

    private fun readRemote(socket: SSLSocket) {
        val input = DataInputStream(socket.inputStream)
        try {
            while (!disposed) {
                val fields = parse(readMessage(input))
                val out = socket.outputStream
                // Only the first of fields 1, 2 and 8 found gets an answer, checked in that order;
                // other messages get no reply.
                when {
                    1 in fields -> out.write(frame(message {
                        bytes(1, message {
                            varint(1, 622)
                            bytes(2, message {
                                string(1, CLIENT_NAME); string(2, CLIENT_NAME); varint(3, 1)
                                string(4, "1"); string(5, Application.instance.packageName); string(6, "1.0")
                            })
                        })
                    }))
                    2 in fields -> {
                        out.write(frame(message { bytes(2, message { varint(1, 622) }) }))
                        // Success is reported once per session; later messages with field 2 are
                        // only answered.
                        if (!loggedIn) {
                            loggedIn = true
                            report(ConnectionStatus.Success)
                        }
                    }
                    // The bytes of field 8 go back unchanged under field 9.
                    8 in fields -> out.write(frame(message { bytes(9, fields.getValue(8)) }))
                }
                out.flush()
            }
        } catch (e: Exception) {
            if (!disposed) Log.e(TAG, "Remote session closed", e)
        } finally {
            // However the loop ends, the session counts as logged out and the socket is closed; no
            // status is reported for this.
            loggedIn = false
            runCatching { socket.close() }
        }
    }

    private fun report(status: ConnectionStatus) {
        // The listener is read when the post runs, so a status posted just before dispose is
        // dropped once the listener is cleared.
        main.post { listener?.invoke(status) }
    }

    private fun openSocket(port: Int): SSLSocket {
        // The identity is created once and reused for every socket, pairing and remote, so the TV
        // sees the certificate it paired with.
        val keyStore = Application.androidCert ?: newIdentity().also { Application.androidCert = it }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD) }.keyManagers
        val factory = TrustAllCertificates.socketFactory(keyManagers)
        return (factory.createSocket(configuration.ipAddress, port) as SSLSocket).apply {
            // The handshake runs here so connection errors surface from openSocket; the socket is
            // closed before the error is rethrown.
            try { startHandshake() } catch (e: Exception) { runCatching { close() }; throw e }
        }
    }

    /** Sends a pairing message and reads the TV's answer, which must have status OK (200). */
    private fun exchange(socket: SSLSocket, body: ByteArray) {
        socket.outputStream.apply { write(frame(body)); flush() }
        // Field 2 of the reply is read as an unsigned big-endian number. parse stores 200 as the
        // bytes 00 C8, which BigInteger(1, ...) turns back into 200. A missing field gives null
        // and fails the check.
        val status = parse(readMessage(DataInputStream(socket.inputStream)))[2]?.let { BigInteger(1, it).toInt() }
        check(status == 200) { "The TV answered status $status" }
    }

    /**
     * Fields 1 and 2 hold fixed numbers, and the payload goes under the given field number.
     */
    private fun pairing(field: Int, payload: ByteArray) = message {
        varint(1, 2)
        varint(2, 200)
        bytes(field, payload)
    }

    companion object {
        private const val TAG = "AndroidTVConnection"
        private const val ALIAS = "remote"
        private const val SERVICE_NAME = "androidtvremote"
        private const val CLIENT_NAME = "TV Remote"
        /**
         * The key entry and the key manager both use this empty password, and the two must match.
         */
        private val PASSWORD = CharArray(0)

        /** A new RSA key with a self-signed certificate: this remote's identity for the TV. */
        private fun newIdentity(): KeyStore {
            val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
            val name = X500Name("CN=$CLIENT_NAME")
            val now = System.currentTimeMillis()
            val holder = JcaX509v3CertificateBuilder(
                name, BigInteger.valueOf(now), Date(now - 86_400_000L), Date(now + 10 * 365 * 86_400_000L), name, keyPair.public
            ).build(JcaContentSignerBuilder("SHA256WithRSA").build(keyPair.private))
            val certificate = JcaX509CertificateConverter().getCertificate(holder)
            return KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setKeyEntry(ALIAS, keyPair.private, PASSWORD, arrayOf(certificate))
            }
        }

        /**
         * SHA-256 over both keys' modulus and exponent and the PIN's last two bytes; the PIN's
         * first byte must equal the hash's first byte, or the PIN is wrong.
         */
        internal fun pairingSecret(client: RSAPublicKey, server: RSAPublicKey, pin: String): ByteArray? {
            // The PIN must be exactly six hex digits in either case, e.g. a1B2c3.
            if (pin.length != 6 || pin.any { Character.digit(it, 16) < 0 }) return null
            // Each pair of digits becomes one byte: A1B2C3 gives A1, B2, C3.
            val pinBytes = ByteArray(3) { pin.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            // toByteArray prepends a zero byte when the top bit is set, as for any modulus whose
            // bit length is a multiple of eight; stripping it hashes the plain magnitude.
            fun BigInteger.unsigned() = toByteArray().let { if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
            val digest = MessageDigest.getInstance("SHA-256").run {
                update(client.modulus.unsigned()); update(client.publicExponent.unsigned())
                update(server.modulus.unsigned()); update(server.publicExponent.unsigned())
                update(pinBytes, 1, 2)
                digest()
            }
            // The first PIN byte is the check: for A1B2C3 the hash must start with A1. The whole
            // 32-byte hash is the secret.
            return if (digest[0] == pinBytes[0]) digest else null
        }

        /**
         * Reads the varint length, then exactly that many bytes; readFully blocks until they come
         * or throws EOFException if the stream ends.
         */
        private fun readMessage(input: InputStream): ByteArray =
            ByteArray(input.readVarint().toInt()).also { DataInputStream(input).readFully(it) }

        /** The top-level fields of a protobuf message: a varint as its big-endian bytes, else the bytes. */
        private fun parse(bytes: ByteArray): Map<Int, ByteArray> {
            val fields = HashMap<Int, ByteArray>()
            val input = ByteArrayInputStream(bytes)
            while (input.available() > 0) {
                // The low three bits are the wire type and the rest the field number: key 0x12 is
                // field 2, length-delimited.
                val key = input.readVarint().toInt()
                // Only varint and length-delimited fields are read; any other type stops parsing
                // and returns what was read so far. A repeated field keeps its last value.
                when (key and 7) {
                    0 -> fields[key ushr 3] = BigInteger.valueOf(input.readVarint()).toByteArray()
                    2 -> fields[key ushr 3] = ByteArray(input.readVarint().toInt()).also { input.read(it) }
                    else -> return fields
                }
            }
            return fields
        }

        /**
         * Encodes fields: varint(1, 2) gives the bytes 08 02, and bytes writes tag, length and
         * data.
         */
        private class Writer {
            val out = ByteArrayOutputStream()
            fun varint(field: Int, value: Int) {
                out.writeVarint((field shl 3).toLong())
                out.writeVarint(value.toLong())
            }
            fun bytes(field: Int, value: ByteArray) {
                out.writeVarint(((field shl 3) or 2).toLong())
                out.writeVarint(value.size.toLong())
                out.write(value)
            }
            fun string(field: Int, value: String) = bytes(field, value.toByteArray())
        }

        private fun message(build: Writer.() -> Unit): ByteArray = Writer().apply(build).out.toByteArray()
    }
}
