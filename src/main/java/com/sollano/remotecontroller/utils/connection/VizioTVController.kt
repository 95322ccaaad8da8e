/*
 * Controls a Vizio TV through its network client: PIN pairing, remote-key presses, typed text,
 * touch-pad gestures and app launches. Pairing starts with startConnection, which gets a request
 * token from the TV and stores it on Application. verifyPIN then exchanges that token and the
 * user's PIN for an auth token, which every later key and launch call sends. When a step fails,
 * cancelPinRequest runs, and it clears the stored device and tokens once the TV accepts the
 * cancel. Each request runs in a new IO coroutine and switches to the main thread to update shared
 * state and invoke callbacks. The button, touch and launch paths share isInAction, lastRequestTime
 * and requestJob to drop requests that would overlap.
 */
package com.sollano.remotecontroller.utils.connection

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.VizioTVClient
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppValue
import com.sollano.remotecontroller.utils.network.interfaces.VizioKey
import com.sollano.remotecontroller.utils.network.interfaces.VizioKeyListBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioPairBody
import com.sollano.remotecontroller.utils.network.interfaces.VizioPinBody
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VizioTVController {
    /**
     * True while a key or launch request is in flight; proceedTouch and startApplication do
     * nothing while it is set.
     */
    private var isInAction = false
    const val TAG = "VizioTvResponses"
    /**
     * Holds only the most recent touch coroutine, so onTouchEnded can cancel it.
     */
    private var requestJob: Job? = null
    /**
     * Zero means no touch request has been sent since the last onTouchEnded, which lets the next
     * touch through at once.
     */
    private var lastRequestTime = 0L

    /**
     * Stays null until getVizioTVApps publishes the local list.
     */
    private val _vizioTVApplications =
        MutableLiveData<List<Pair<String, VizioAppBody>>>(null)
    val vizioTVApplications: LiveData<List<Pair<String, VizioAppBody>>>
        get() = _vizioTVApplications

    /**
     * Builds a new fixed list on every call. The name is the lookup key for startApplication, and
     * the first match wins. The VizioAppValue arguments go to launchApp unchanged.
     */
    private fun localVizioApplications(): List<Pair<String, VizioAppBody>> {
        return listOf(
            Pair("Hulu", VizioAppBody(value = VizioAppValue("None", 2, "3"))),
            Pair("Prime Video", VizioAppBody(value = VizioAppValue("None", 2, "4"))),
            Pair("Crackle", VizioAppBody(value = VizioAppValue("None", 2, "5"))),
            Pair("iHeartRadio", VizioAppBody(value = VizioAppValue("None", 2, "6"))),
            Pair("Fandango Now", VizioAppBody(value = VizioAppValue("None", 2, "7"))),
            Pair("Plex", VizioAppBody(value = VizioAppValue("None", 2, "9"))),
            Pair("NBC", VizioAppBody(value = VizioAppValue("None", 2, "10"))),
            Pair("Baeble", VizioAppBody(value = VizioAppValue("None", 2, "11"))),
            Pair("Curiosity Stream", VizioAppBody(value = VizioAppValue("None", 2, "12"))),
            Pair("Newsy", VizioAppBody(value = VizioAppValue("None", 2, "15"))),
            Pair("Dove Channel", VizioAppBody(value = VizioAppValue("None", 2, "16"))),
            Pair("ConTV", VizioAppBody(value = VizioAppValue("None", 2, "18"))),
            Pair("Toon Goggles", VizioAppBody(value = VizioAppValue("None", 2, "21"))),
            Pair(
                "Vudu", VizioAppBody(
                    value = VizioAppValue(
                        "https://my.vudu.com/castReceiver/index.html?launch-source=app-icon",
                        2,
                        "21"
                    )
                )
            ),
            Pair("WatchFree", VizioAppBody(value = VizioAppValue("None", 2, "22"))),
            Pair("FilmRise", VizioAppBody(value = VizioAppValue("None", 2, "24"))),
            Pair("TasteIt", VizioAppBody(value = VizioAppValue("None", 2, "26"))),
            Pair(
                "AsianCrush",
                VizioAppBody(
                    value = VizioAppValue(
                        "https://html5.asiancrush.com/?ua=viziosmartcast",
                        2,
                        "27"
                    )
                )
            ),
            Pair("DAZN", VizioAppBody(value = VizioAppValue("None", 2, "34"))),
            Pair("Flixfling", VizioAppBody(value = VizioAppValue("None", 2, "36"))),
            Pair("CBS All Access", VizioAppBody(value = VizioAppValue("None", 2, "37"))),
            Pair("FitFusion by Jillian Michaels", VizioAppBody(value = VizioAppValue("None", 2, "39"))),
            Pair("Redbox", VizioAppBody(value = VizioAppValue("None", 2, "41"))),
            Pair("CBS CBS News", VizioAppBody(value = VizioAppValue("None", 2, "42"))),
            Pair("Cocoro TV", VizioAppBody(value = VizioAppValue("None", 2, "55"))),
            Pair("Love Destination", VizioAppBody(value = VizioAppValue("None", 2, "57"))),
            Pair(
                "Haystack TV", VizioAppBody(
                    value = VizioAppValue(
                        "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{\"platform\":\"sctv\"}}}",
                        0,
                        "898AF734"
                    )
                )
            ),
            Pair(
                "XUMO", VizioAppBody(
                    value = VizioAppValue(
                        "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}",
                        0,
                        "36E1EA1F"
                    )
                )
            ),
            Pair(
                "Pluto TV", VizioAppBody(
                    value = VizioAppValue(
                        "{\"CAST_NAMESPACE\":\"urn:x-cast:tv.pluto\",\"CAST_MESSAGE\":{\"command\":\"initializePlayback\",\"channel\":\"\",\"episode\":\"\",\"time\":0}}",
                        0,
                        "E6F74C01"
                    )
                )
            ),
            Pair("Netflix", VizioAppBody(value = VizioAppValue("None", 3, "1"))),
            Pair("YouTube TV", VizioAppBody(value = VizioAppValue("None", 5, "1")))
        )
    }

    /**
     * Marks the controller busy, posts a single key given as a code set and key code, then clears
     * the flag and logs the HTTP status on the main thread. The callback receives the negation of
     * isSuccessful, so it gets true when the response was not successful.
     */
    private fun sendClickAction(
        device: ConnectableDevice,
        codeSet: Int = 0,
        btnCode: Int,
        onResponse: ((Boolean) -> Unit)? = null
    ) {
        isInAction = true
        CoroutineScope(Dispatchers.IO).launch {
            // A missing auth token is sent as an empty string, so the request still goes out.
            val responseBody =
                VizioTVClient.getInstance(device.ipAddress).sendKeyCommand(
                    Application.vizioTVAuthToken ?: "",
                    VizioKeyListBody(listOf(VizioKey(codeSet, btnCode)))
                )
            withContext(Dispatchers.Main) {
                Log.d(TAG, "$btnCode -- ${responseBody.code()}")
                isInAction = false
                onResponse?.invoke(!responseBody.isSuccessful)
            }
        }
    }

    // Sends each character's code as a separate key press
    private fun sendText(device: ConnectableDevice, text: String) {
        // Each character's numeric code is sent as a key in code set 0, with 200 ms between
        // presses. For example, "12" sends 49 and then 50. This path neither reads nor sets
        // isInAction and ignores every response.
        CoroutineScope(Dispatchers.IO).launch {
            text.forEach {
                val result = it.toInt()
                VizioTVClient.getInstance(device.ipAddress).sendKeyCommand(
                    Application.vizioTVAuthToken ?: "",
                    VizioKeyListBody(listOf(VizioKey(0, result)))
                )
                delay(200)
            }
        }
    }

    /**
     * When an auth token is already stored, this reports Success without contacting the TV.
     * Otherwise it sends a pair request with the device name and the app's device id.
     */
    fun startConnection(device: ConnectableDevice, response: ((ConnectionStatus) -> Unit)? = null) {
        if (Application.vizioTVAuthToken == null) {
            CoroutineScope(Dispatchers.IO).launch {
                val connectionResponse =
                    VizioTVClient.getInstance(device.ipAddress).sendPairRequest(
                        VizioPairBody(
                            deviceName = device.friendlyName,
                            deviceId = Application.vizioDeviceId
                        )
                    )

                withContext(Dispatchers.Main) {
                    // The status becomes OpenPin only when the call succeeded and the body has an
                    // item, which tells the caller to ask for the PIN. The request token is stored
                    // only when that item carries one.
                    if (connectionResponse.isSuccessful && connectionResponse.body()?.item != null) {
                        connectionResponse.body()?.item?.requestToken?.let {
                            Application.vizioTVRequestToken = it
                        }
                        response?.invoke(ConnectionStatus.OpenPin)
                    } else {
                        // On a failed or empty pair response, the pairing attempt is cancelled and
                        // the caller gets Cancel.
                        cancelPinRequest(device)
                        response?.invoke(ConnectionStatus.Cancel)
                    }
                }
            }
        } else {
            response?.invoke(ConnectionStatus.Success)
        }
    }

    /**
     * Sends the user's PIN together with the request token saved by startConnection, so
     * startConnection must finish first.
     */
    fun verifyPIN(device: ConnectableDevice, pin: String, isSuccess: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val pinResponse =
                VizioTVClient.getInstance(device.ipAddress).sendPinRequest(
                    VizioPinBody(
                        DEVICE_ID = Application.vizioDeviceId,
                        REQUEST_TOKEN = Application.vizioTVRequestToken,
                        RESPONSE_VALUE = pin
                    )
                )
            withContext(Dispatchers.Main) {
                val token = pinResponse.body()?.item?.token
                // A non-empty token becomes the auth token for all later calls. A null or empty
                // token, including from a failed response with no body, cancels pairing and
                // reports false.
                if (token.isNullOrEmpty().not()) {
                    Application.vizioTVAuthToken = token
                    isSuccess?.invoke(true)
                } else {
                    cancelPinRequest(device)
                    isSuccess?.invoke(false)
                }
            }
        }
    }

    /**
     * The stored device and both tokens are cleared only when the TV accepts the cancel. If the
     * cancel fails, they are left as they were, and startConnection would still find the old auth
     * token and report Success.
     */
    fun cancelPinRequest(device: ConnectableDevice) {
        CoroutineScope(Dispatchers.IO).launch {
            val cancelResponse =
                VizioTVClient.getInstance(device.ipAddress).cancelPinRequest(
                    VizioPinBody(
                        DEVICE_ID = Application.vizioDeviceId,
                        REQUEST_TOKEN = Application.vizioTVRequestToken ?: 0,
                        RESPONSE_VALUE = "1111"
                    )
                )

            withContext(Dispatchers.Main) {
                if (cancelResponse.isSuccessful) {
                    Application.tvDevice = null
                    Application.vizioTVRequestToken = null
                    Application.vizioTVAuthToken = null
                }
            }
        }
    }

    /**
     * Sets the LiveData value directly, so callers must be on the main thread.
     */
    fun getVizioTVApps() {
        _vizioTVApplications.value = localVizioApplications()
    }
    /**
     * Maps each remote button to a fixed pair of code set and key code. Netflix and Youtube launch
     * apps by their names in localVizioApplications. Keyboard and Number type their text through
     * sendText. Any other type shows a toast.
     */
    fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
        return when (btnType) {
            DPadBtnType.Power ->  sendClickAction(device, codeSet = 11, 2)
            DPadBtnType.Back ->  sendClickAction(device, codeSet = 4,  0)
            DPadBtnType.Exit ->  sendClickAction(device, codeSet = 4, 15)
            DPadBtnType.Ok ->  sendClickAction(device, codeSet = 3, 2)
            DPadBtnType.Up ->  sendClickAction(device, codeSet = 3, 8)
            DPadBtnType.Right ->  sendClickAction(device, codeSet = 3, 7)
            DPadBtnType.Down ->  sendClickAction(device, codeSet = 3, 0)
            DPadBtnType.Left ->  sendClickAction(device, codeSet = 3, 1)

            DPadBtnType.Guide ->  sendClickAction(device, codeSet = 4, 6)
            DPadBtnType.Previous ->  sendClickAction(device, codeSet = 2, 1)
            DPadBtnType.Next ->  sendClickAction(device, codeSet = 2, 0)
            DPadBtnType.Play ->  sendClickAction(device, codeSet = 2, 3)
            DPadBtnType.Pause ->  sendClickAction(device, codeSet = 2, 2)
            DPadBtnType.Home ->  sendClickAction(device, codeSet = 4, 15)

            DPadBtnType.Mute ->  sendClickAction(device, codeSet = 5, 4)
            DPadBtnType.VolumeUp ->  sendClickAction(device, codeSet = 5, 1)
            DPadBtnType.VolumeDown ->  sendClickAction(device, codeSet = 5, 0)
            DPadBtnType.ChUp ->  sendClickAction(device, codeSet = 8, 1)
            DPadBtnType.ChDown ->  sendClickAction(device, codeSet = 8, 0)

            DPadBtnType.Netflix -> startApplication( device,"Netflix")
            DPadBtnType.Youtube -> startApplication(device,"YouTube TV")
            DPadBtnType.MegoGo ->  "This feature is not supported on ${device.friendlyName}".toastMe()
            is DPadBtnType.Keyboard ->  sendText(device, btnType.text)
            is DPadBtnType.Number ->  sendText(device, btnType.number.toString())
            else ->  "Unknown key command!".toastMe()
        }
    }

    /**
     * Resets the throttle and busy state so the next touch is sent immediately.
     */
    fun onTouchEnded() {
        // Cancelling stops only the outer touch coroutine, not the separate coroutine that
        // sendClickAction has already launched.
        requestJob?.cancel()
        lastRequestTime = 0L
        isInAction = false
    }

    /**
     * Sends at most one touch request per 1000 ms. For example, with the last send at 1500 ms, a
     * touch at 2200 ms (700 ms later) is dropped, and one at 2500 ms is sent. A touch that passes
     * the time check is still dropped while isInAction is set.
     */
    fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {
        val currentRequestTime: Long = System.currentTimeMillis()
        Log.d("vizio_touch_time", (currentRequestTime - lastRequestTime).toString())
        if ((currentRequestTime - lastRequestTime) >= 1000 || lastRequestTime == 0L) {
            if (isInAction) return
            // The time is recorded before the send, so a later failure does not shorten the wait.
            lastRequestTime = currentRequestTime
            requestJob = CoroutineScope(Dispatchers.IO).launch {
                // A -1 coordinate means a tap, which is sent as OK
                if (x == -1.0 || y == -1.0) {
                    sendClickAction(device, codeSet = 3, 2)
                } else {
                        // Offsets within plus or minus 3 send nothing on that axis. Positive y
                        // sends the same key as the Down button and negative y the same as Up.
                        // Positive x matches Right and negative x matches Left. For example, x = 5
                        // and y = -4 send two keys, first Up and then Right.
                        when {
                            y > +3f -> { sendClickAction(device, codeSet = 3, 0) }
                            y < -3f -> { sendClickAction(device, codeSet = 3, 8) }
                        }
                        when {
                            x > +3f -> { sendClickAction(device, codeSet = 3, 7) }
                            x < -3f -> { sendClickAction(device, codeSet = 3, 1) }
                        }
                }
            }
        }

    }

    fun sendDelAction(device: ConnectableDevice) {
        // Uses code set 0, the same set that sendText uses for characters.
        sendClickAction(device,  0, 8)
    }

    /**
     * Looks up the app by name, ignoring case, so "youtube tv" matches "YouTube TV". The busy
     * check happens inside the IO coroutine, so two launches can both pass it before either sets
     * the flag.
     */
    fun startApplication(device: ConnectableDevice, appId:String) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isInAction) return@launch
            isInAction = true

            // Every call rebuilds the local list, and the lookup reads only the names.
            val app = localVizioApplications().find { it?.first?.uppercase() == appId.uppercase() }
            val values = app?.second ?: return@launch

            val appResponse =
                VizioTVClient.getInstance(device.ipAddress).launchApp(
                    authorization = Application.vizioTVAuthToken ?: "",
                    appBody = values
                )
            // An unsuccessful launch calls cancelPinRequest, which clears the stored tokens if the
            // TV accepts the cancel. After that, the next startConnection starts pairing again.
            withContext(Dispatchers.Main) {
                isInAction = false
                if (appResponse.isSuccessful)
                else
                    cancelPinRequest(device)
            }
        }
    }
}
