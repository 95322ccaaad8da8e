/*
 * Serves the files under rootDir over HTTP on the given port using NanoHTTPD's SimpleWebServer,
 * and builds a URL for reaching it. The single server field makes repeated start or stop calls
 * harmless.
 */
package com.sollano.remotecontroller.utils

import fi.iki.elonen.SimpleWebServer
import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface

class LocalWebServer(private val rootDir: File, private val port: Int = 8080) {
    private var server: SimpleWebServer? = null
    private fun localIpV4(): String =
        NetworkInterface.getNetworkInterfaces().toList()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
            ?.hostAddress ?: "127.0.0.1"

    fun baseUrl(): String = "http://${localIpV4()}:$port/"

    @Throws(IOException::class)
    fun start() {
        if (server == null) {
            // Assigned only once start() has returned, so a failed start leaves the next call to retry.
            server = SimpleWebServer(null, port, rootDir, /* quiet = */ false).apply { start() }
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }
}
