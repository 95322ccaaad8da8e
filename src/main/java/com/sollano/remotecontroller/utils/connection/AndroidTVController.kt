/*
 * Holds one process-wide connection to an Android TV and turns remote-control actions into hex
 * command strings for it. startConnection must run first: it disposes any earlier connector,
 * creates a new AndroidTVConnectionManager and relays its status changes. Every send goes through
 * the shared tvConnector and is skipped while it is null. Each message is built as hex, passed
 * through GoogleTVRequest.encodeMessage, wrapped in a GoogleTVCommand and sent. Separately,
 * getAndroidApps loads an app list over Retrofit, keeps apps with a known deep link and publishes
 * them through LiveData.
 */
package com.sollano.remotecontroller.utils.connection

import android.provider.Settings
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.ssl.AndroidTVConnectionManager
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVCommand
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVConfiguration
import com.sollano.remotecontroller.utils.network.ssl.GoogleTVRequest
import com.sollano.remotecontroller.utils.toastMe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

object AndroidTVController {

    /**
     * Null before startConnection and after cancelConnection.
     */
    private var tvConnector: AndroidTVConnectionManager? = null
    /**
     * True while the last reported status was OpenPin, so the pin message goes out once per entry
     * into that state.
     */
    private var isPinDialogActive = false

    /**
     * Null until the first getAndroidApps result, then a list that may be empty.
     */
    private val _androidApplications = MutableLiveData<List<AppsIconsEntity>?>(null)

    /**
     * Disposes before clearing so the previous manager is released, not just dropped.
     */
    private fun destroyOldConnector() {
        tvConnector?.dispose()
        tvConnector = null
    }

    /**
     * Five fixed header values, two derived from the URL's byte count, then the URL's UTF-8 bytes.
     * Example: "ab" gives sizes 2 and 4 and bytes 0x61, 0x62, so the result is D205040A026162.
     */
    private fun getAppHex(url: String): String {
        val bytes = url.toByteArray()
        // Masking turns negative signed bytes from non-ASCII characters into 0..255 so each
        // formats as two hex digits.
        val hexArray = IntArray(bytes.size) { (bytes[it].toInt() and 0xFF) }

        return intArrayToHexString(
            intArrayOf(0xD2, 0x05, bytes.size + 2, 0x0A, bytes.size) + hexArray
        )
    }

    private fun intArrayToHexString(bytes: IntArray): String {
        return bytes.joinToString("") { String.format("%02X", it) }
    }

    /**
     * Single message: the prefix plus suffix 1003.
     */
    private fun proceedKeyClick(key: String) {
        val command = GoogleTVCommand(GoogleTVRequest.encodeMessage("${key}1003"))
        tvConnector?.sendCommand(command)
    }

    /**
     * Two messages for one prefix, suffix 1001 then 1002.
     */
    private fun proceedTouchAction(key: String) {
        var command = GoogleTVCommand(GoogleTVRequest.encodeMessage("${key}1001"))
        tvConnector?.sendCommand(command)
        command = GoogleTVCommand(GoogleTVRequest.encodeMessage("${key}1002"))
        tvConnector?.sendCommand(command)
    }

    /**
     * Codes above 255 drop 256 and gain the pair 02, codes 128 to 255 gain 01, smaller codes gain
     * nothing. Example: 183 gives b701, then 08b7011003, whose 10 characters give length 05, so
     * the result is 520508b7011003.
     */
    private fun sendKeycode(command: Int) {
        val dx: String
        var x = command
        if (x > 255) {
            x -= 256
            dx = "02"
        } else if (x > 127) {
            dx = "01"
        } else {
            dx = ""
        }
        var hexstr = Integer.toHexString(x)
        hexstr += dx
        // Pads to an even count so the hex splits into whole bytes; 7 becomes 07.
        if (hexstr.length % 2 == 1) {
            hexstr = "0$hexstr"
        }
        hexstr = "08$hexstr"
        hexstr += "1003"
        // Prepends the body's byte count, half its hex length.
        hexstr = "0${hexstr.length / 2}$hexstr"
        hexstr = "52$hexstr"
        val googleTVCommand = GoogleTVCommand(GoogleTVRequest.encodeMessage(hexstr))
        tvConnector?.sendCommand(googleTVCommand)
    }

    fun getAndroidApplications(): LiveData<List<AppsIconsEntity>?> = _androidApplications

    /**
     * Runs on the IO dispatcher; a failed request is logged and treated as no response, so
     * observers still receive an empty list.
     */
    fun getAndroidApps() {
        CoroutineScope(Dispatchers.IO).launch {
            val response: Response<List<AppsIconsEntity>?>? = try {
                AppsRetrofitClient.getInstance().getAppsIconsData()
            } catch (e: Exception) {
                println("Error fetching apps from server: ${e.message}")
                e.printStackTrace()
                null
            }

            val androidAppsLinksData = com.sollano.remotecontroller.utils.androidAppsLinksData
            val applications = mutableListOf<AppsIconsEntity>()

            response?.body()?.let { appsList ->
                appsList.forEach { app ->
                    if (app != null) {
                        app.name?.let { appName ->
                            val deepLink = androidAppsLinksData.find {
                                it.first.lowercase() == appName.lowercase()
                            }?.second

                            // Jei rastas deepLink, įtraukiam į sąrašą
                            if (deepLink != null) {
                                app.deepLink = deepLink
                                applications.add(app)
                            }
                        }
                    }
                }
            }

            // LiveData.value must be set on the main thread.
            withContext(Dispatchers.Main) {
                _androidApplications.value = applications
            }
        }
    }

    /**
     * Reads ANDROID_ID on each access, returning "emulator" when the lookup yields null.
     */
    val uniqueId: String
        get() = Settings.Secure.getString(Application.instance.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "emulator"


    /**
     * True only when a connector exists and reconnect was requested.
     */
    fun initReconnect(): Boolean {
        return if (tvConnector != null) {
            tvConnector?.reconnect()
            true
        } else {
            false
        }
    }

    /**
     * False when there is no connector as well as before login.
     */
    fun isConnected() = tvConnector?.loggedIn == true

    /**
     * Buttons go to proceedKeyClick for single messages, proceedTouchAction for arrows, or
     * sendKeycode for numeric codes; app buttons open fixed URLs and other types show a toast.
     */
    fun onPadButtonClick(btnType: DPadBtnType) {
        when (btnType) {
            DPadBtnType.Power -> proceedKeyClick("5204081a")
            DPadBtnType.Back -> proceedKeyClick("52040804")
            DPadBtnType.Exit -> proceedKeyClick("52040803")
            DPadBtnType.Ok -> proceedKeyClick("52040817")
            DPadBtnType.Up -> proceedTouchAction("52040813")

            DPadBtnType.Red -> sendKeycode(183)
            DPadBtnType.Green -> sendKeycode(184)
            DPadBtnType.Yellow -> sendKeycode(185)
            DPadBtnType.Blue -> sendKeycode(186)
            DPadBtnType.Right -> proceedTouchAction("52040816")
            DPadBtnType.Down -> proceedTouchAction("52040814")
            DPadBtnType.Left -> proceedTouchAction("52040815")
            DPadBtnType.Guide -> sendKeycode(172)

            DPadBtnType.Previous -> proceedKeyClick("52040859")
            DPadBtnType.Next -> proceedKeyClick("5204085A")
            DPadBtnType.Play -> proceedKeyClick("5204087E")
            DPadBtnType.Pause -> proceedKeyClick("5204087F")
            DPadBtnType.Home -> proceedKeyClick("52040803")
            DPadBtnType.Mute -> proceedKeyClick("5204085b")


            DPadBtnType.VolumeUp -> proceedKeyClick("52040818")
            DPadBtnType.VolumeDown -> proceedKeyClick("52040819")
            DPadBtnType.ChUp -> sendKeycode(166)
            DPadBtnType.ChDown -> sendKeycode(167)


            DPadBtnType.Netflix -> openApp("https://www.netflix.com/title")
            DPadBtnType.Youtube -> openApp("https://www.youtube.com")
            DPadBtnType.MegoGo -> openApp("https://megogo.net")

            is DPadBtnType.Number -> {
                // Digits 0 to 9 map to codes 7 to 16 in order; any other value falls back to 7,
                // like 0.
                val number = when (btnType.number) {
                    0 -> 7
                    1 -> 8
                    2 -> 9
                    3 -> 10
                    4 -> 11
                    5 -> 12
                    6 -> 13
                    7 -> 14
                    8 -> 15
                    9 -> 16
                    else -> 7
                }
                sendKeycode(number)
            }

            is DPadBtnType.Keyboard -> {
                // One message per character: a fixed prefix plus whatever decodeMessage returns
                // for that character.
                for (i in btnType.text.indices) {
                    val keyHex = (GoogleTVRequest.decodeMessage(btnType.text[i].toString()))
                    val message = "aa01071a0512031a01$keyHex"
                    val command = GoogleTVCommand(GoogleTVRequest.encodeMessage(message))
                    tvConnector?.sendCommand(command)
                }
            }

            else -> {
                "Unknown key command!".toastMe()
            }
        }
    }

    fun openApp(url: String) {
        val msg = getAppHex(url)
        val command = GoogleTVCommand(GoogleTVRequest.encodeMessage(msg))
        tvConnector?.sendCommand(command)
    }

    /**
     * Acts only when both values are below 5. A -1 on either axis sends the Ok message; otherwise
     * x is checked before y against 2, so x=3, y=-4 moves right only and x=1, y=1 sends nothing.
     */
    fun proceedTouch(x: Double, y: Double) {
        Log.d("test_x", "$x -- $y")
        if (x < 5 && y < 5) {
            if (x == -1.0 || y == -1.0) {
                proceedKeyClick("52040817")
            } else {
                when {
                    x > 2.0 -> proceedTouchAction("52040816")
                    x < -2.0 -> proceedTouchAction("52040815")

                    y > 2.0 -> proceedTouchAction("52040814")
                    y < -2.0 -> proceedTouchAction("52040813")
                }
            }
        }
    }

    fun sendDelCode() {
        sendKeycode(67)
    }

    fun sendPinCode(pin: String) {
        tvConnector?.sendPin(pin)
    }

    /**
     * Only the IP address comes from the device; port, delay and reconnect count are fixed.
     */
    fun startConnection(device: ConnectableDevice, resultStatus: ((ConnectionStatus) -> Unit)? = null) {
        val configuration = GoogleTVConfiguration()
        configuration.ipAddress = device.ipAddress
        configuration.googletvPort = 6466
        configuration.delay = 100
        configuration.reconnect = 5

        // Runs before creating the new manager so the old one is disposed and tvConnector holds
        // only the new one.
        destroyOldConnector()

        Log.d("SslUtil", "Start GoogleTV connection")
        // tvConnector is assigned before the callback is set, so the callback reaches the new
        // connector.
        AndroidTVConnectionManager(configuration).also { tvConnector = it }.apply {
            setConnectionStatus { status ->
                if (!isPinDialogActive && status == ConnectionStatus.OpenPin) {
                    tvConnector?.sendPinMessage()
                }
                isPinDialogActive = status == ConnectionStatus.OpenPin
                resultStatus?.invoke(status)
            }
        }
    }

    /**
     * After stopping messaging, sends the 1002 form for all four direction prefixes used by touch
     * actions, whichever was active.
     */
    fun stopTouch() {
        tvConnector?.stopMessaging()
        var command: GoogleTVCommand?

        command = GoogleTVCommand(GoogleTVRequest.encodeMessage("520408161002"))
        tvConnector?.sendCommand(command)

        command = GoogleTVCommand(GoogleTVRequest.encodeMessage("520408151002"))
        tvConnector?.sendCommand(command)

        command = GoogleTVCommand(GoogleTVRequest.encodeMessage("520408141002"))
        tvConnector?.sendCommand(command)

        command = GoogleTVCommand(GoogleTVRequest.encodeMessage("520408131002"))
        tvConnector?.sendCommand(command)
    }

    /**
     * Afterwards isConnected and initReconnect return false until startConnection runs again.
     */
    fun cancelConnection() {
        tvConnector?.dispose()
        tvConnector = null
    }
}
