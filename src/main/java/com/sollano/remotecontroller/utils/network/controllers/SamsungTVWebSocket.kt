/*
 * Keeps one WebSocket to a TV's remote-control channel on port 8002 and turns UI actions into JSON
 * messages sent over it. connect builds the client, opens the socket and stores it in the shared
 * webSocket field, and its listener updates isTouchEnabled from incoming events, reports pairing
 * through the callback and saves the returned token under the device's IP. Every send method goes
 * through webSocket?.send, so calls made before connect, or after disconnect or a failure cleared
 * the field, are dropped without error. isConnected only reports whether a socket reference is
 * held, not whether the handshake has finished.
 */
package com.sollano.remotecontroller.utils.network.controllers

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import com.connectsdk.device.ConnectableDevice
import com.google.gson.Gson
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.entity.SamsungAuthResponse
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

@SuppressLint("StaticFieldLeak")
object SamsungTVWebSocket {

    /**
     * Null when no socket is held; set by connect, cleared by disconnect, by onFailure (except the
     * "Socket closed" case) and by onClosed for the same socket.
     */
    private var webSocket: WebSocket? = null
    /**
     * Changed only by incoming messages containing touchEnable or touchDisable; callers read it to
     * decide whether mouse messages apply.
     */
    var isTouchEnabled = false
    /**
     * Handed to OkHttp's pingInterval, so the client pings the TV every 30 seconds while the
     * socket is open.
     */
    private var pingIntervalMillis = 30000L


    /**
     * connectionCallback gets true when a reply containing "token" has non-null data, and false on
     * a failure other than "Socket closed"; it can fire more than once over the socket's life.
     */
    fun connect(device: ConnectableDevice, token: String = "11111", connectionCallback: ((Boolean) -> Unit)? = null) {
        val byteArray = Application.APP_NAME.toByteArray()
        val encodedAppName = Base64.encodeToString(byteArray, Base64.DEFAULT)
        val url =
            "wss://${device.ipAddress}:8002/api/v2/channels/samsung.remote.control?name=${encodedAppName}&token=$token"
        // Create a trust manager that does not validate certificate chains
        @SuppressLint("CustomX509TrustManager")
        val trustAllCerts = arrayOf<TrustManager>(
            object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
        )

        // Install the all-trusting trust manager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustAllCerts, SecureRandom())

        val builder = OkHttpClient.Builder()
            .sslSocketFactory(
                sslContext.socketFactory,
                trustAllCerts[0] as X509TrustManager
            )
            .hostnameVerifier { _, _ -> true }  // Trust all hostnames



        val webSocketClient =
            builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .pingInterval(pingIntervalMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(
                    HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BASIC)
                ).build()
        // newWebSocket returns at once and the handshake runs in the background, so the field, and
        // isConnected, are set before onOpen is called.
        webSocket = webSocketClient
            .newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    Log.d("TvRemote_log", "WebSocket connection opened")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    // Messages carrying the pairing token are not written to the log
                    Log.d("TvRemote_log", "Received body: ${if (text.contains("token")) "<token message>" else text}")

                    // Plain substring checks on the raw text rather than JSON parsing; if both
                    // words appear, the touchEnable branch wins.
                    if (text.contains("touchEnable"))
                        isTouchEnabled = true
                    else if (text.contains("touchDisable"))
                        isTouchEnabled = false

                    // Any message with "token" anywhere in it is parsed as SamsungAuthResponse,
                    // and non-null data counts as successful pairing.
                    if (text.contains("token")) {
                        val samsungAuthResponse =
                            Gson().fromJson(text, SamsungAuthResponse::class.java)
                        if (samsungAuthResponse.data != null) {
                            connectionCallback?.invoke(true)
                            // Saving runs in a new IO scope so the listener thread is not blocked;
                            // the token is re-read inside and skipped if null, so true can be
                            // reported without anything being saved.
                            CoroutineScope(Dispatchers.IO).launch {
                                samsungAuthResponse.data?.token?.let {
                                    SamsungConnectionDataStore.saveConnectionData(
                                        device.ipAddress,
                                        it
                                    )
                                }
                            }
                        }
                        Log.d(
                            "TvRemote_log",
                            "Received message: ${if (samsungAuthResponse.data?.token != null) "token received" else null}"
                        )
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    // A locally closed socket fails with the message "Socket closed"; that case
                    // keeps the field and skips the false callback, while any other failure clears
                    // the field and reports false.
                    if (t.message != "Socket closed") {
                        this@SamsungTVWebSocket.webSocket = null
                        connectionCallback?.invoke(false)
                    }
                    Log.d("TvRemote_log", "WebSocket connection failure: ${t.message}")
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    // Only clears the field when the closed socket is the current one, so a late
                    // close from an earlier socket cannot wipe a newer connection.
                    if (this@SamsungTVWebSocket.webSocket === webSocket) {
                        this@SamsungTVWebSocket.webSocket = null
                    }
                    Log.d("TvRemote_log", "WebSocket connection closed")
                }
            })
    }

    fun disconnect() {
        // cancel drops the connection without a close handshake; the field is cleared right away
        // so isConnected turns false immediately.
        webSocket?.cancel()
        webSocket = null
    }

    // Get connection status
    fun isConnected(): Boolean {
        return webSocket != null
    }

    //"TypeOfRemote":"SendInputString",
    //"Cmd":"Q2hpbmE=",
    //"DataOfCmd":"base64"}}"
    fun sendFieldText(text: String) {
        // NO_WRAP keeps the Base64 on one line so the JSON string stays valid; for example "Hi"
        // becomes "SGk=", and Base64 output contains no quotes that would need escaping.
        val byteArray = text.toByteArray()
        val encodedAppName = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        val message =
            """{
            "method":"ms.remote.control",
            "params":{
                "Cmd":"${encodedAppName.trimEnd()}",
                "DataOfCmd":"base64",
                "TypeOfRemote":"SendInputString"
            }
        }""".trimIndent()
        webSocket?.send(message)
    }

    fun sendMouseClick() {
        val message =
            """{
            "method":"ms.remote.control",
            "params":{
                "Cmd":"LeftClick",
                "TypeOfRemote":"ProcessMouseDevice"
            }
        }""".trimIndent()
        webSocket?.send(message)
    }

    /**
     * Carries only the message type, with no command or data fields.
     */
    fun sendEndInput() {
        val message =
            """{
            "method":"ms.remote.control",
            "params":{
                "TypeOfRemote":"SendInputEnd"
            }
        }""".trimIndent()
        webSocket?.send(message)
    }

    /**
     * This call does not set isTouchEnabled itself; only a later incoming message containing
     * touchEnable does.
     */
    fun enableMouse() {
        val message =
            """{
            "data": {},
            "event": "ms.remote.touchEnable"
        }""".trimIndent()
        webSocket?.send(message)
    }

    /**
     * roundToInt rounds to the nearest integer with ties up, so 12.5 becomes 13 and -3.6 becomes
     * -4; Time is always 0.
     */
    fun sendMouseTouch(x: Double, y: Double) {
        val message =
            """{
            "params": {
                "Position": {
                    "x": ${x.roundToInt()},
                    "y": ${y.roundToInt()},
                    "Time": 0 
                },
                "Cmd": "Move",
                "TypeOfRemote": "ProcessMouseDevice"
            },
            "method": "ms.remote.control"
        }"""
        webSocket?.send(message)
    }

    fun sendCommand(keyCommand: String) {
        // trimMargin removes the leading whitespace and "|" on the second line, giving single-line
        // JSON plus one newline; keyCommand is inserted unescaped, so it must not contain quotes.
        val message = """{"params":{"Cmd":"Click","TypeOfRemote":"SendRemoteKey",
            |"DataOfCmd":"$keyCommand","Option":false},"method":"ms.remote.control"}""".trimMargin()
        webSocket?.send(message)
    }

    /**
     * Asks the host for its installed apps; any reply reaches onMessage, which only logs it unless
     * it contains "token".
     */
    fun getApplications() {
        val message = """{
            "method":"ms.channel.emit",
            "params":{
                "data":"",
                "event":"ed.installedApp.get",
                "to":"host"
            }
        }""".trimMargin()
        webSocket?.send(message)
    }
}
