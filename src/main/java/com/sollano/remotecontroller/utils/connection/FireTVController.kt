/*
 * Drives a Fire TV device over HTTP. Requests run in coroutines on the IO dispatcher, get a client
 * for the device's IP address from FireTVRetrofitClient and pass Application.fireTVAuthToken, then
 * switch to Main to log, update state or call back. Pairing comes first: startConnection asks the
 * device to show a PIN unless a token is already stored, and verifyPIN stores the token found in
 * the response's description. D-pad presses go out as keyDown then keyUp pairs, other keys as
 * single actions, while isInAction, lastRequestTime and requestJob throttle touch-pad swipes.
 */
package com.sollano.remotecontroller.utils.connection

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.toastMe
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.FireTVRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.FireTVKeyboardBody
import com.sollano.remotecontroller.utils.network.interfaces.FireTVPINBody
import com.sollano.remotecontroller.utils.network.interfaces.FireTVPINRequestBody
import com.sollano.remotecontroller.utils.network.interfaces.KeyActionData
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FireTVController {
    /**
     * Coroutine started by the last accepted proceedTouch call; onTouchEnded cancels it.
     */
    private var requestJob: Job? = null
    /**
     * Time in milliseconds of the last accepted touch request; 0 means none since the touch last
     * ended, which lets the next one through at once.
     */
    private var lastRequestTime: Long = 0
    /**
     * While true, proceedTouch ignores movement; set by resetDpadButtons, startApplication and the
     * touch keyUp callbacks.
     */
    private var isInAction = false

    const val TAG = "FireTvResponses"

    /**
     * Null until the first fetch; each fetch replaces the whole list.
     */
    private val _fireTVApplications = MutableLiveData<List<AppsIconsEntity>?>(null)
    val fireTVApplications: LiveData<List<AppsIconsEntity>?> get() = _fireTVApplications

    /**
     * Sends keyUp for all four directions, each launched only from the previous one's callback so
     * they go out in order. The callbacks run whether or not a request succeeded, so isInAction
     * stays true until the fourth response arrives.
     */
    private fun resetDpadButtons(device: ConnectableDevice) {
        isInAction = true
        this.sendTouchAction(device, "dpad_down", "keyUp") {
            this.sendTouchAction(device, "dpad_up", "keyUp") {
                this.sendTouchAction(device, "dpad_right", "keyUp") {
                    this.sendTouchAction(device, "dpad_left", "keyUp") {
                        isInAction = false
                    }
                }
            }
        }
    }

    /**
     * Uses the single-action endpoint and clears isInAction on any response. The callback receives
     * true when the request failed, e.g. a 401 status gives true.
     */
    private fun sendClickAction(device: ConnectableDevice, btnCode: String, response: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            val res = apiService.sendSingleAction(Application.fireTVAuthToken ?: "", btnCode)
            withContext(Dispatchers.Main) {
                Log.d(TAG, "$btnCode -- ${res.code()}")
                isInAction = false
                response?.invoke(!res.isSuccessful)
            }
        }
    }

    /**
     * Sends one request per character, started about 200 ms apart, so "abc" makes three requests;
     * their responses are not checked.
     */
    private fun sendText(device: ConnectableDevice, text: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val textArr = text.toCharArray()
            for (str in textArr) {
                val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
                apiService.sendText(Application.fireTVAuthToken ?: "", FireTVKeyboardBody(str.toString()))
                delay(200)
            }
        }
    }

    private fun sendTouchAction(
        device: ConnectableDevice,
        btnCode: String,
        keyActionType: String,
        response: ((Boolean) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Holding keyUp back 100 ms gives a keyDown launched just before it, in its own
            // coroutine, a head start.
            if (keyActionType == "keyUp") delay(100)
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            val res = apiService.sendAction(
                Application.fireTVAuthToken ?: "",
                btnCode,
                KeyActionData(keyActionType)
            )
            withContext(Dispatchers.Main) {
                Log.d(TAG, "$btnCode -- ${res.code()}")
                // As in sendClickAction, true means the request failed.
                response?.invoke(!res.isSuccessful)
            }
        }
    }

    fun getFireTVApps(device: ConnectableDevice) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            // Offline, the client answers "{}", which is no list, so the conversion throws.
            val res = try {
                apiService.fetchApps(Application.fireTVAuthToken ?: "")
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) {
                // A failed request or a missing body sets the list to null instead of an empty list.
                _fireTVApplications.value = res?.body()?.mapNotNull { it?.toAppsEntity() }
            }
        }
    }

    /**
     * Direction keys send keyUp only after the keyDown response comes back. Previous and Next
     * reuse the left and right keys as clicks, Play and Pause both send select, and a Number such
     * as 42 is typed as "4" then "2".
     */
    fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
        when (btnType) {
            DPadBtnType.Power -> sendClickAction(device, "sleep")
            DPadBtnType.Back -> sendClickAction(device, "back")
            DPadBtnType.Exit -> sendClickAction(device, "home")
            DPadBtnType.Ok -> sendClickAction(device, "select")
            DPadBtnType.Up -> this.sendTouchAction(device, "dpad_up", "keyDown") {
                this.sendTouchAction(device, "dpad_up", "keyUp")
            }
            DPadBtnType.Right -> this.sendTouchAction(device, "dpad_right", "keyDown") {
                this.sendTouchAction(device, "dpad_right", "keyUp")
            }
            DPadBtnType.Down -> this.sendTouchAction(device, "dpad_down", "keyDown") {
                this.sendTouchAction(device, "dpad_down", "keyUp")
            }
            DPadBtnType.Left -> this.sendTouchAction(device, "dpad_left", "keyDown") {
                this.sendTouchAction(device, "dpad_left", "keyUp")
            }
            DPadBtnType.Guide -> {
            }
            DPadBtnType.Previous -> sendClickAction(device, "dpad_left")
            DPadBtnType.Next -> sendClickAction(device, "dpad_right")
            DPadBtnType.Play -> sendClickAction(device, "select")
            DPadBtnType.Pause -> sendClickAction(device, "select")
            DPadBtnType.Home -> sendClickAction(device, "home")
            DPadBtnType.Mute,
            DPadBtnType.VolumeUp,
            DPadBtnType.VolumeDown,
            DPadBtnType.ChUp,
            DPadBtnType.ChDown -> "This feature is not supported on ${device.friendlyName}".toastMe()
            DPadBtnType.Netflix -> startApplication(device, "com.netflix.ninja")
            DPadBtnType.Youtube -> startApplication(device, "com.zangent.playerforyoutube.amazon")
            DPadBtnType.MegoGo -> startApplication(device, "com.amazon.rialto.cordova.webapp.webapp101b55bd933f46e1bc67f63bbab63778")
            is DPadBtnType.Keyboard -> sendText(device, btnType.text)
            is DPadBtnType.Number -> sendText(device, btnType.number.toString())
            else -> "Unknown key command!".toastMe()
        }
    }

    /**
     * Clears the throttle so the next touch is accepted at once. resetDpadButtons then sets
     * isInAction back to true until its four keyUps finish, and nothing is sent if
     * Application.tvDevice is null.
     */
    fun onTouchEnded() {
        requestJob?.cancel()
        lastRequestTime = 0
        isInAction = false
        Application.tvDevice?.let { resetDpadButtons(it) }
    }

    fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {
        val currentTime = System.currentTimeMillis()
        Log.d("fire_touch_time", (currentTime - lastRequestTime).toString())
        // At most one request per second while no other action is running
        if ((currentTime - lastRequestTime >= 1000 || lastRequestTime == 0L) && !isInAction) {
            // Example: a request accepted at 5000 ms blocks one at 5600 ms, and the next accepted
            // is at 6000 ms or later.
            lastRequestTime = currentTime
            requestJob = CoroutineScope(Dispatchers.IO).launch {
                // Coordinates of -1 mean a tap, which is sent as OK
                if (x != -1.0 && y != -1.0) {
                    // A value must exceed 3 in either direction to count, so x = 5, y = -4 sends
                    // both up and right, while x = 2, y = 1 sends nothing. Each keyUp callback
                    // stores whether that request failed, so a failure blocks later touches until
                    // onTouchEnded.
                    if (y > 3) {
                        this@FireTVController.sendTouchAction(device, "dpad_down", "keyDown")
                        this@FireTVController.sendTouchAction(device, "dpad_down", "keyUp") { isInAction = it }
                    }
                    if (y < -3) {
                        this@FireTVController.sendTouchAction(device, "dpad_up", "keyDown")
                        this@FireTVController.sendTouchAction(device, "dpad_up", "keyUp") { isInAction = it }
                    }
                    if (x > 3) {
                        this@FireTVController.sendTouchAction(device, "dpad_right", "keyDown")
                        this@FireTVController.sendTouchAction(device, "dpad_right", "keyUp") { isInAction = it }
                    }
                    if (x < -3) {
                        this@FireTVController.sendTouchAction(device, "dpad_left", "keyDown")
                        this@FireTVController.sendTouchAction(device, "dpad_left", "keyUp") { isInAction = it }
                    }
                } else {
                    // Runs on the IO thread; the Ok click launches its own coroutine.
                    onPadButtonClick(device, DPadBtnType.Ok)
                }
            }
        }
    }

    fun sendDelAction(device: ConnectableDevice) {
        sendClickAction(device, "backspace")
    }

    /**
     * isInAction stays true while the app is opening and remains true if the request fails.
     */
    fun startApplication(device: ConnectableDevice, appId: String) {
        isInAction = true
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            val res = apiService.openApp(appId, Application.fireTVAuthToken ?: "")
            withContext(Dispatchers.Main) {
                isInAction = !res.isSuccessful
            }
        }
    }

    /**
     * A stored non-empty token reports Success without contacting the device. Otherwise a pair
     * request carrying the device's friendly name is sent: success reports OpenPin, after which
     * the PIN shown on the TV goes to verifyPIN, and failure reports Cancel.
     */
    fun startConnection(device: ConnectableDevice, response: ((ConnectionStatus) -> Unit)? = null) {
        if (!Application.fireTVAuthToken.isNullOrEmpty()) {
            response?.invoke(ConnectionStatus.Success)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            val connectionResponse = apiService.sendPairRequest(FireTVPINRequestBody(device.friendlyName))
            withContext(Dispatchers.Main) {
                if (connectionResponse.isSuccessful) {
                    response?.invoke(ConnectionStatus.OpenPin)
                } else {
                    response?.invoke(ConnectionStatus.Cancel)
                }
            }
        }
    }

    fun verifyPIN(device: ConnectableDevice, pin: String, isSuccess: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = FireTVRetrofitClient.getInstance(device.ipAddress)
            val pinData = apiService.sendPIN(FireTVPINBody(pin))
            withContext(Dispatchers.Main) {
                // A missing body or an empty description counts as a failed PIN and leaves the
                // stored token unchanged.
                if (pinData.body()?.description.isNullOrEmpty()) {
                    isSuccess?.invoke(false)
                } else {
                    Application.fireTVAuthToken = pinData.body()?.description
                    isSuccess?.invoke(true)
                }
            }
        }
    }
}
