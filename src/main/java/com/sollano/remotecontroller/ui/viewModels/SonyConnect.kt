/*
 * Authorizes with a Sony TV's HTTP API, using a PIN if one is given and going without one
 * otherwise. On the main thread, the response code then sets the shared Application state and
 * picks the view model callback: connected, pairing dialog or error.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.createAuthBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials

internal suspend fun ConnectionViewModel.runSonyConnection(
    device: ConnectableDevice,
    pin: String?
) {
    val ipAddress = device.ipAddress
    val api = RetrofitClient.getInstance(
        ipAddress
    )
    val response = if (pin != null) {
        // The PIN is sent as the password of a Basic credential with an empty user name.
        val auth = Credentials.basic("", pin)

        api.authorizeControllerWithPin(auth, createAuthBody())
    } else {
        api.authorizeController(createAuthBody())
    }

    withContext(Dispatchers.Main) {
        when (response.code()) {
            200 -> {
                Application.tvDevice = device
                // The raw Set-Cookie header value is stored as the Sony token, or null if the
                // header is absent.
                Application.sonyAuthToken = response.headers()["Set-Cookie"]
                Application.currentDeviceModel = DeviceModel.Sony
                invokeConnectionCallback(ConnectionCallback.Connected)
            }
            // If no device is set yet, the device is stored and pairing is requested. A later 401,
            // for example after a wrong PIN, finds that device set and is reported as an error.
            401 -> {
                if (Application.tvDevice != null) {
                    Application.currentDeviceModel = null
                    invokeConnectionCallback(ConnectionCallback.Error)
                } else {
                    Application.tvDevice = device
                    invokeOpenPairingDialog()
                }
            }
            else -> {
                // Any other status clears all three shared values before reporting the error.
                Application.tvDevice = null
                Application.sonyAuthToken = null
                Application.currentDeviceModel = null
                invokeConnectionCallback(ConnectionCallback.Error)
            }
        }
    }
}
