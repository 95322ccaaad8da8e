/*
 * Connects to a Samsung TV over its web socket with either a stored or a fixed fallback token. The
 * callback records the outcome in the shared Application state on the main thread.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ConnectionViewModel.connectSamsung(
    device: ConnectableDevice,
    isLocalCall: Boolean
) {
    val connectionData = SamsungConnectionDataStore.connectionData()
    // Each result is handled in a new coroutine on the Main dispatcher. Success stores the device
    // and model, and failure clears both. The view model's callback fires only when isLocalCall is
    // false, so a local call changes state without notifying.
    val callback: (Boolean) -> Unit = { isSuccess ->
        CoroutineScope(Dispatchers.Main).launch {
            if (isSuccess) {
                Application.tvDevice = device
                Application.currentDeviceModel = DeviceModel.Samsung
                if (!isLocalCall) invokeConnectionCallback(ConnectionCallback.Connected)
            } else {
                Application.tvDevice = null
                Application.currentDeviceModel = null
                if (!isLocalCall) invokeConnectionCallback(ConnectionCallback.Error)
            }
        }

    }
    if (connectionData != null) {
        // The stored token is only reused for the TV it was issued by
        SamsungTVWebSocket.connect(
            device,
            if (device.ipAddress == connectionData.ipAddress) {
                // A stored record for this same IP with a null token falls back to the fixed
                // token, which is also used for another TV or when nothing is stored.
                connectionData.token ?: "11111"
            } else {
                "11111"
            },
            callback
        )
    } else {
        SamsungTVWebSocket.connect(device, "11111", callback)
    }

}
