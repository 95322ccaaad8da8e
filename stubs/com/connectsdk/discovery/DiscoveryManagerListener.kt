// Stand-in for the Connect SDK (not served by the registry): what discovery reports.
package com.connectsdk.discovery

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError

interface DiscoveryManagerListener {
    fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?)
    fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?)
    fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?)
    fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?)
}
