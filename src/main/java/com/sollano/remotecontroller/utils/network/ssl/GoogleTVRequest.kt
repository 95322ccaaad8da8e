package com.sollano.remotecontroller.utils.network.ssl

import java.io.ByteArrayOutputStream

/** The protobuf messages of the Android TV remote protocol, written as hex by the controller. */
object GoogleTVRequest {

    /** Hex of a message → its bytes, preceded by their length as a varint. */
    fun encodeMessage(hex: String): ByteArray {
        val body = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return ByteArrayOutputStream().apply { writeVarint(body.size); write(body) }.toByteArray()
    }

    /** Text → the hex of its UTF-8 bytes. */
    fun decodeMessage(text: String): String =
        text.toByteArray().joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

    internal fun ByteArrayOutputStream.writeVarint(value: Int) {
        var v = value
        while (v >= 0x80) {
            write((v and 0x7F) or 0x80)
            v = v ushr 7
        }
        write(v)
    }
}
