// Stand-in for the Connect SDK (not served by the registry): a device found by discovery, with the
// services it offers; it connects through the first of them that holds a session.
package com.connectsdk.device

import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import java.util.concurrent.CopyOnWriteArrayList

class ConnectableDevice(
    val ipAddress: String,
    val friendlyName: String,
    val modelName: String?,
) {
    val services = LinkedHashMap<String, DeviceService>()
    val listeners: MutableList<ConnectableDeviceListener> = CopyOnWriteArrayList()

    /** The id of the service that named this device first ("webOS TV", "DIAL", ...). */
    val serviceId: String?
        get() = services.keys.firstOrNull()

    val isConnected: Boolean
        get() = services.values.any { it.isConnected }

    private val session: DeviceService?
        get() = services.values.firstOrNull { it.javaClass != DeviceService::class.java } ?: services.values.firstOrNull()

    fun addService(service: DeviceService) {
        services.putIfAbsent(service.serviceDescription.serviceId, service)
        service.listener = object : DeviceService.Listener {
            override fun onReady(service: DeviceService) = listeners.forEach { it.onDeviceReady(this@ConnectableDevice) }
            override fun onPairingRequired(service: DeviceService, pairingType: DeviceService.PairingType) =
                listeners.forEach { it.onPairingRequired(this@ConnectableDevice, service, pairingType) }
            override fun onDisconnected(service: DeviceService) = listeners.forEach { it.onDeviceDisconnected(this@ConnectableDevice) }
            override fun onConnectionFailed(service: DeviceService, error: ServiceCommandError) =
                listeners.forEach { it.onConnectionFailed(this@ConnectableDevice, error) }
        }
    }

    fun addListener(listener: ConnectableDeviceListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: ConnectableDeviceListener) {
        listeners.remove(listener)
    }

    fun setPairingType(pairingType: DeviceService.PairingType?) {
        services.values.forEach { it.pairingType = pairingType }
    }

    /**
     * Connects just one service: the first whose class is a subclass of DeviceService, or else the
     * first one added. The real Connect SDK connects every service the device holds.
     */
    fun connect() {
        session?.connect()
    }

    fun sendPairingKey(pairingKey: String) {
        session?.sendPairingKey(pairingKey)
    }

    fun cancelPairing() {
        services.values.forEach { it.cancelPairing() }
    }

    fun getServiceByName(serviceName: String): DeviceService? = services[serviceName]

    fun <T> getCapability(type: Class<T>): T? = services.values.firstNotNullOfOrNull { it.getCapability(type) }
}
