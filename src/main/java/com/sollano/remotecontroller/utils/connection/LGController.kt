/*
 * Turns each remote key into a Connect SDK capability call on the device in Application.tvDevice.
 * Capabilities are looked up again on every press, so nothing here needs resetting when the device
 * changes. A missing device or capability makes the call yield null and shows the unsupported-key
 * toast. App keys go through launchByName, which fetches the app list and launches asynchronously.
 * The other methods power off, connect the mouse, or subscribe to play state and keyboard focus,
 * only logging what arrives.
 */
package com.sollano.remotecontroller.utils.connection

import android.util.Log
import com.connectsdk.core.AppInfo
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.toastMe

/**
 * Drives a TV of the Default family (webOS and the other Connect SDK devices) through the
 * capabilities of its service. A key the TV's service does not offer shows a toast.
 */
object LGController {

    /**
     * Null when no device is connected or its service does not offer the capability.
     */
    private fun <T> capability(type: Class<T>): T? = Application.tvDevice?.getCapability(type)

    fun onPadButtonClick(btnType: DPadBtnType) {
        val keys = capability(KeyControl::class.java)
        val volume = capability(VolumeControl::class.java)
        val media = capability(MediaControl::class.java)
        val tv = capability(TVControl::class.java)
        // Each command returns Unit, so handled is null exactly when the capability a branch
        // needed was null. The four capabilities above are fetched on every press, even when the
        // key needs none of them.
        val handled: Unit? = when (btnType) {
            DPadBtnType.Power -> capability(PowerControl::class.java)?.powerOff()
            DPadBtnType.Back -> keys?.back()
            DPadBtnType.Exit -> keys?.sendKeyCode("EXIT")
            DPadBtnType.Home -> keys?.home()
            DPadBtnType.Ok -> keys?.ok()
            DPadBtnType.Up -> keys?.up()
            DPadBtnType.Down -> keys?.down()
            DPadBtnType.Left -> keys?.left()
            DPadBtnType.Right -> keys?.right()
            DPadBtnType.Red -> keys?.sendKeyCode("RED")
            DPadBtnType.Green -> keys?.sendKeyCode("GREEN")
            DPadBtnType.Yellow -> keys?.sendKeyCode("YELLOW")
            DPadBtnType.Blue -> keys?.sendKeyCode("BLUE")
            DPadBtnType.Guide -> keys?.sendKeyCode("GUIDE")
            is DPadBtnType.Number -> keys?.sendKeyCode(btnType.number.toString())
            // Toggles: asks the TV for its mute state and sets the opposite in the callback, so
            // one press takes two calls to the TV.
            DPadBtnType.Mute -> volume?.getMute { muted -> volume.setMute(!muted) }
            DPadBtnType.VolumeUp -> volume?.volumeUp()
            DPadBtnType.VolumeDown -> volume?.volumeDown()
            DPadBtnType.ChUp -> tv?.channelUp()
            DPadBtnType.ChDown -> tv?.channelDown()
            DPadBtnType.Play -> media?.play()
            DPadBtnType.Pause -> media?.pause()
            DPadBtnType.Previous -> media?.previous()
            DPadBtnType.Next -> media?.next()
            is DPadBtnType.Keyboard -> capability(TextInputControl::class.java)?.sendText(btnType.text)
            is DPadBtnType.TouchPad -> capability(MouseControl::class.java)?.move(btnType.x, btnType.y)
            // The key's object name is the app title sought, e.g. Youtube matches an app named
            // YouTube, since launchByName compares whole names ignoring case.
            DPadBtnType.Netflix, DPadBtnType.Youtube, DPadBtnType.MegoGo ->
                capability(Launcher::class.java)?.let { launchByName(it, btnType.toString()) }
        }
        // Only a missing capability toasts here; a missing app or a failed app list is toasted
        // from launchByName's callbacks.
        if (handled == null) UNSUPPORTED.toastMe()
    }

    /** Launches the TV's app titled [name] (in any case) from its app list; a TV that lists none shows the toast. */
    private fun launchByName(launcher: Launcher, name: String) = launcher.getAppList(object : Launcher.AppListListener {
        override fun onSuccess(appList: List<AppInfo>) {
            // The first exact match is launched with a null listener, so whether the launch worked
            // is not seen.
            appList.firstOrNull { it.name.equals(name, true) }?.let { launcher.launchApp(it.id, null) } ?: UNSUPPORTED.toastMe()
        }

        override fun onError(error: ServiceCommandError) = UNSUPPORTED.toastMe()
    })

    /**
     * Like the methods below, does nothing and shows no toast when there is no device or
     * capability.
     */
    fun deviceOff() {
        capability(PowerControl::class.java)?.powerOff()
    }

    fun connectMouseFunctionality() {
        capability(MouseControl::class.java)?.connectMouse()
    }

    /**
     * Both subscriptions only log what the TV reports; nothing here keeps or cancels them.
     */
    fun subscribeToMediaState() {
        capability(MediaControl::class.java)?.subscribePlayState { state -> Log.d(TAG, "Play state: $state") }
    }

    fun subscribeToKeyboard() {
        capability(TextInputControl::class.java)?.subscribeTextInputStatus { focused -> Log.d(TAG, "TV keyboard focused: $focused") }
    }

    private const val TAG = "LGController"
    private const val UNSUPPORTED = "This key is not supported by the TV!"
}
