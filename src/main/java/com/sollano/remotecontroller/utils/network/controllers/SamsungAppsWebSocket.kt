/*
 * Opens its own socket to the TV and requests the installed apps as soon as the TV sends the
 * channel-connect event. It then posts the parsed list to samsungApplications. The list is never
 * reset to null, so once one arrives it stays until a newer reply replaces it, even across
 * disconnect.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.ssl.TrustAllCertificates
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * A second socket on the Samsung TV's remote-control channel that asks for the installed apps
 * (ed.installedApp.get) once the TV accepts it, and publishes the list it answers.
 */
object SamsungAppsWebSocket {

    private var webSocket: WebSocket? = null
    private val _samsungApplications = MutableLiveData<List<AppResult>?>(null)
    val samsungApplications: LiveData<List<AppResult>?> get() = _samsungApplications

    fun connect(device: ConnectableDevice, token: String) {
        // Cancels any earlier socket, so each connect leaves a single one open.
        disconnect()
        // NO_WRAP leaves out line breaks, so the encoded name fits the query string.
        val name = Base64.encodeToString(Application.APP_NAME.toByteArray(), Base64.NO_WRAP)
        val url = "wss://${device.ipAddress}:8002/api/v2/channels/samsung.remote.control?name=$name&token=$token"
        val client = OkHttpClient.Builder()
            .sslSocketFactory(TrustAllCertificates.socketFactory(), TrustAllCertificates)
            .hostnameVerifier { _, _ -> true }
            .build()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                // A frame without an event reads as an empty string and is ignored, like every
                // event not listed.
                when (message.optString("event")) {
                    "ms.channel.connect" -> webSocket.send(
                        """{"method":"ms.channel.emit","params":{"data":"","event":"ed.installedApp.get","to":"host"}}"""
                    )
                    "ed.installedApp.get" -> {
                        // The apps are the array at data.data; getJSONObject and getJSONArray
                        // throw if either is missing.
                        val apps = message.getJSONObject("data").getJSONArray("data")
                        // postValue is used because onMessage runs on the socket's thread.
                        // optString turns a missing field into an empty string, so appId is never
                        // null here, and uri keeps its empty default.
                        _samsungApplications.postValue((0 until apps.length()).map { index ->
                            val app = apps.getJSONObject(index)
                            AppResult(title = app.optString("name"), appId = app.optString("appId"), icon = app.optString("icon"))
                        })
                    }
                }
            }
        })
    }

    fun disconnect() {
        // cancel drops the connection at once, without a close handshake.
        webSocket?.cancel()
        webSocket = null
    }
}
