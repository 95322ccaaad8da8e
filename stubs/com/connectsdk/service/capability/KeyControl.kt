// Stand-in for the Connect SDK (not served by the registry): the TV capabilities that LGController
// drives. A service that offers one implements it; DeviceService.getCapability finds it.
package com.connectsdk.service.capability

interface KeyControl {
    fun up()
    fun down()
    fun left()
    fun right()
    fun ok()
    fun back()
    fun home()
    fun sendKeyCode(keyName: String)
}

interface VolumeControl {
    fun volumeUp()
    fun volumeDown()
    fun setMute(isMute: Boolean)
    fun getMute(listener: (Boolean) -> Unit)
}

interface MediaControl {
    enum class PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    fun play()
    fun pause()
    fun previous()
    fun next()
    fun subscribePlayState(listener: (PlayStateStatus) -> Unit)
}

interface TVControl {
    fun channelUp()
    fun channelDown()
}

interface PowerControl {
    fun powerOff()
}

interface TextInputControl {
    fun sendText(input: String)
    fun subscribeTextInputStatus(listener: (focused: Boolean) -> Unit)
}
