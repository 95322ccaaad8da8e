// Stand-in for the Connect SDK (not served by the registry): the webOS TV service. It holds a
// WebSocket session with the TV at ws://<ip>:3000/ in this stand-in's own JSON messages: "register"
// with the client key the TV gave before (empty on the first connect); the TV answers with the key,
// or asks for the PIN it shows, which "ssap://pairing/setPin" sends. Each capability call is a
// "request" or "subscribe" to an ssap:// uri with a payload; the TV answers each by its id with a
// "response", or an "error". Listeners hear from it on the main thread, as the SDK calls them.
package com.connectsdk.service

import android.os.Handler
import android.os.Looper
import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceDescription
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class WebOSTVService(description: ServiceDescription, private val ip: String) : DeviceService(description),
    KeyControl, VolumeControl, MediaControl, TVControl, PowerControl, TextInputControl, MouseControl, Launcher {

    private val main = Handler(Looper.getMainLooper())
    private var socket: WebSocket? = null
    private val ids = AtomicInteger()
    private val answers = ConcurrentHashMap<String, (JSONObject) -> Unit>()
    private val subscriptions = ConcurrentHashMap<String, (JSONObject) -> Unit>()

    override fun connect() {
        // The session before this one is dropped first, so its failure is no longer this service's.
        socket?.also { socket = null }?.cancel()
        socket = OkHttpClient().newWebSocket(Request.Builder().url("ws://$ip:3000/").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                send("register", null, JSONObject().put("client-key", clientKeys[ip] ?: ""), ::registered)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                val id = message.optString("id")
                if (message.optString("type") == "error") {
                    answers.remove(id)
                    main.post { listener?.onConnectionFailed(this@WebOSTVService, ServiceCommandError(401, message.optString("error"))) }
                } else {
                    (answers.remove(id) ?: subscriptions[id])?.invoke(message.optJSONObject("payload") ?: JSONObject())
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (socket != webSocket) return
                val wasConnected = isConnected
                isConnected = false
                main.post {
                    if (wasConnected) listener?.onDisconnected(this@WebOSTVService)
                    else listener?.onConnectionFailed(this@WebOSTVService, ServiceCommandError(0, t.message))
                }
            }
        })
    }

    /** The TV's answer to a register or a PIN: its client key, or the pairing it asks for. */
    private fun registered(payload: JSONObject) {
        val key = payload.optString("client-key")
        if (key.isNotEmpty()) {
            clientKeys[ip] = key
            isConnected = true
            main.post { listener?.onReady(this) }
        } else {
            main.post { listener?.onPairingRequired(this, PairingType.PIN_CODE) }
        }
    }

    override fun sendPairingKey(pairingKey: String) = request("ssap://pairing/setPin", JSONObject().put("pin", pairingKey), ::registered)

    override fun cancelPairing() {
        socket?.also { socket = null }?.close(1000, null)
    }

    private fun send(type: String, uri: String?, payload: JSONObject, answer: ((JSONObject) -> Unit)?) {
        val id = ids.incrementAndGet().toString()
        if (answer != null) (if (type == "subscribe") subscriptions else answers)[id] = answer
        socket?.send(JSONObject().put("type", type).put("id", id).put("uri", uri).put("payload", payload).toString())
    }

    private fun request(uri: String, payload: JSONObject = JSONObject(), answer: ((JSONObject) -> Unit)? = null) =
        send("request", uri, payload, answer)

    private fun button(name: String) = request("ssap://input/button", JSONObject().put("name", name))

    override fun up() = button("UP")
    override fun down() = button("DOWN")
    override fun left() = button("LEFT")
    override fun right() = button("RIGHT")
    override fun ok() = button("ENTER")
    override fun back() = button("BACK")
    override fun home() = button("HOME")
    override fun sendKeyCode(keyName: String) = button(keyName)

    override fun volumeUp() = request("ssap://audio/volumeUp")
    override fun volumeDown() = request("ssap://audio/volumeDown")
    override fun setMute(isMute: Boolean) = request("ssap://audio/setMute", JSONObject().put("mute", isMute))
    override fun getMute(listener: (Boolean) -> Unit) =
        request("ssap://audio/getMute") { payload -> main.post { listener(payload.optBoolean("mute")) } }

    override fun play() = request("ssap://media.controls/play")
    override fun pause() = request("ssap://media.controls/pause")
    override fun previous() = request("ssap://media.controls/rewind")
    override fun next() = request("ssap://media.controls/fastForward")
    override fun subscribePlayState(listener: (MediaControl.PlayStateStatus) -> Unit) =
        send("subscribe", "ssap://media.controls/playState", JSONObject()) { payload ->
            val state = MediaControl.PlayStateStatus.entries.firstOrNull { it.name.equals(payload.optString("playState"), true) }
            main.post { listener(state ?: MediaControl.PlayStateStatus.Unknown) }
        }

    override fun channelUp() = request("ssap://tv/channelUp")
    override fun channelDown() = request("ssap://tv/channelDown")

    override fun powerOff() = request("ssap://system/turnOff")

    override fun sendText(input: String) = request("ssap://ime/insertText", JSONObject().put("text", input))
    override fun subscribeTextInputStatus(listener: (focused: Boolean) -> Unit) =
        send("subscribe", "ssap://ime/status", JSONObject()) { payload -> main.post { listener(payload.optBoolean("focused")) } }

    override fun connectMouse() = request("ssap://input/pointer")
    override fun move(dx: Double, dy: Double) = request("ssap://input/move", JSONObject().put("dx", dx).put("dy", dy))
    override fun click() = request("ssap://input/click")

    override fun getAppList(listener: Launcher.AppListListener) = request("ssap://applications/list") { payload ->
        val apps = payload.getJSONArray("apps")
        val list = (0 until apps.length()).map { apps.getJSONObject(it).let { app -> AppInfo(app.getString("id"), app.optString("title")) } }
        main.post { listener.onSuccess(list) }
    }

    override fun launchApp(appId: String, listener: Launcher.AppLaunchListener?) =
        request("ssap://applications/launch", JSONObject().put("id", appId)) { main.post { listener?.onSuccess(appId) } }

    companion object {
        /** The client key each TV gave, by its address: a later connect needs no PIN. */
        private val clientKeys = ConcurrentHashMap<String, String>()
    }
}
