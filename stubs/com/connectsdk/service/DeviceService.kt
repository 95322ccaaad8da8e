// Stand-in for the Connect SDK (not served by the registry): one service of a discovered device.
// This base service (DIAL and other plain UPnP services) needs no session: connect() makes it ready.
package com.connectsdk.service

import com.connectsdk.service.config.ServiceDescription

open class DeviceService(val serviceDescription: ServiceDescription) {
    enum class PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    interface Listener {
        fun onReady(service: DeviceService)
        fun onPairingRequired(service: DeviceService, pairingType: PairingType)
        fun onDisconnected(service: DeviceService)
        fun onConnectionFailed(service: DeviceService, error: com.connectsdk.service.command.ServiceCommandError)
    }

    var listener: Listener? = null
    var pairingType: PairingType? = null
    open var isConnected = false
        protected set

    open fun connect() {
        isConnected = true
        listener?.onReady(this)
    }

    open fun sendPairingKey(pairingKey: String) {}
    open fun cancelPairing() {}
    open fun <T> getCapability(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this) else null
}
