/*
 * Turns remote keys into messages on the Samsung TV's socket. Plain keys go by the KEY_ name from
 * keyName, while typed text, touchpad moves and app keys each have their own path. App keys need
 * the TV's app list, which getApplications requests through SamsungAppsWebSocket with the token
 * saved for this TV. When that list has not come yet, launchByName waits for it with a one-time
 * observer; that observer and the list LiveData are the state shared across calls.
 */
package com.sollano.remotecontroller.utils.connection

import androidx.lifecycle.Observer
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.toastMe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Drives a Samsung TV through SamsungTVWebSocket: keys by their remote-control names, text,
 * the pointer, and the apps (listed by SamsungAppsWebSocket, launched through AppLauncher).
 */
object SamsungController {

    /**
     * At most one launch waits for the list; a newer press replaces it, so only the last app key
     * pressed before the list arrives is launched.
     */
    private var pendingAppObserver: Observer<List<AppResult>?>? = null

    /**
     * Null for keys that have no key name; a digit becomes KEY_ plus its value, e.g. Number(7)
     * gives KEY_7.
     */
    private fun keyName(btnType: DPadBtnType): String? = when (btnType) {
        DPadBtnType.Power -> "KEY_POWER"
        DPadBtnType.Back -> "KEY_RETURN"
        DPadBtnType.Exit -> "KEY_EXIT"
        DPadBtnType.Ok -> "KEY_ENTER"
        DPadBtnType.Up -> "KEY_UP"
        DPadBtnType.Down -> "KEY_DOWN"
        DPadBtnType.Left -> "KEY_LEFT"
        DPadBtnType.Right -> "KEY_RIGHT"
        DPadBtnType.Red -> "KEY_RED"
        DPadBtnType.Green -> "KEY_GREEN"
        DPadBtnType.Yellow -> "KEY_YELLOW"
        DPadBtnType.Blue -> "KEY_CYAN"
        DPadBtnType.Guide -> "KEY_GUIDE"
        DPadBtnType.Previous -> "KEY_REWIND"
        DPadBtnType.Next -> "KEY_FF"
        DPadBtnType.Play -> "KEY_PLAY"
        DPadBtnType.Pause -> "KEY_PAUSE"
        DPadBtnType.Home -> "KEY_HOME"
        DPadBtnType.Mute -> "KEY_MUTE"
        DPadBtnType.VolumeUp -> "KEY_VOLUP"
        DPadBtnType.VolumeDown -> "KEY_VOLDOWN"
        DPadBtnType.ChUp -> "KEY_CHUP"
        DPadBtnType.ChDown -> "KEY_CHDOWN"
        is DPadBtnType.Number -> "KEY_${btnType.number}"
        else -> null
    }

    /**
     * Keyboard, TouchPad and the app keys are handled before the else branch, so keyName only gets
     * keys it maps.
     */
    fun onPadButtonClick(btnType: DPadBtnType) {
        when (btnType) {
            is DPadBtnType.Keyboard -> {
                SamsungTVWebSocket.sendFieldText(btnType.text)
                SamsungTVWebSocket.sendEndInput()
            }
            is DPadBtnType.TouchPad -> proceedTouch(btnType.x, btnType.y, false)
            DPadBtnType.Netflix -> launchByName("netflix")
            DPadBtnType.Youtube -> launchByName("youtube")
            DPadBtnType.MegoGo -> launchByName("megogo")
            else -> keyName(btnType)?.let { SamsungTVWebSocket.sendCommand(it) }
        }
    }

    /** A tap clicks; otherwise the pointer moves by (x, y), once the TV has the pointer on. */
    fun proceedTouch(x: Double, y: Double, click: Boolean) {
        if (click) {
            SamsungTVWebSocket.sendMouseClick()
        } else {
            // The pointer is switched on before a move only while isTouchEnabled is false.
            if (!SamsungTVWebSocket.isTouchEnabled) SamsungTVWebSocket.enableMouse()
            SamsungTVWebSocket.sendMouseTouch(x, y)
        }
    }

    /** Asks the TV for its installed apps with the token it gave this remote. */
    fun getApplications() {
        val device = Application.tvDevice ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // The saved token is used only if it was saved for this device's IP; otherwise the
            // fixed fallback token is sent.
            val token = SamsungConnectionDataStore.connectionData()?.takeIf { it.ipAddress == device.ipAddress }?.token
            SamsungAppsWebSocket.connect(device, token ?: "11111")
        }
    }

    fun runApplication(appId: String) = AppLauncher.runApplication(appId)

    /** Before the TV's app list has come, a press asks for it and launches once it comes. */
    private fun launchByName(name: String) {
        val apps = SamsungAppsWebSocket.samsungApplications
        // Any title that contains the name once lowercased matches, and the first such app in the
        // list wins.
        val app = apps.value?.firstOrNull { it.title.lowercase().contains(name) }
        if (app?.appId != null) runApplication(app.appId) else {
            // Null means no list has arrived yet; an empty list counts as arrived and gives the
            // toast.
            if (apps.value == null) {
                // observeForever must run on the main thread, as LiveData requires.
                pendingAppObserver?.let { apps.removeObserver(it) }
                pendingAppObserver = object : Observer<List<AppResult>?> {
                    override fun onChanged(value: List<AppResult>?) {
                        // Skips the starting null and any later null, so the retry runs only on a
                        // real list; the observer removes itself before retrying.
                        if (value == null) return
                        apps.removeObserver(this)
                        pendingAppObserver = null
                        launchByName(name)
                    }
                }.also { apps.observeForever(it) }
            } else "App not found on the TV, try again!".toastMe()
            // The list is requested anew after every miss, so a later press can find an app
            // installed since.
            getApplications()
        }
    }
}
