package com.sollano.remotecontroller.utils.network.ssl

import java.io.ByteArrayOutputStream
import java.io.InputStream

/** The protobuf messages of the Android TV remote protocol, written as hex by the controller. */
object GoogleTVRequest {

    /** Hex of a message → its bytes, preceded by their length as a varint. */
    fun encodeMessage(hex: String): ByteArray =
        frame(ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() })

    /** Text → the hex of its UTF-8 bytes. */
    fun decodeMessage(text: String): String =
        text.toByteArray().joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

    /** A message as it goes on the wire: its length as a varint, then its bytes. */
    internal fun frame(body: ByteArray): ByteArray =
        ByteArrayOutputStream().apply { writeVarint(body.size.toLong()); write(body) }.toByteArray()

    internal fun ByteArrayOutputStream.writeVarint(value: Long) {
        var v = value
        while (v >= 0x80) {
            write(((v and 0x7F) or 0x80).toInt())
            v = v ushr 7
        }
        write(v.toInt())
    }

    internal fun InputStream.readVarint(): Long {
        var result = 0L
        var shift = 0
        while (true) {
            val b = read()
            check(b >= 0) { "Connection closed" }
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
    }
}
