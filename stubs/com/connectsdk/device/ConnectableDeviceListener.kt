// Stand-in for the Connect SDK (not served by the registry): what a device tells about its session.
package com.connectsdk.device

import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

interface ConnectableDeviceListener {
    fun onDeviceReady(device: ConnectableDevice)
    fun onDeviceDisconnected(device: ConnectableDevice)
    fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: DeviceService.PairingType)
    fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>)
    fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError)
}
