/*
 * Forwards a touch pad event's x and y coordinates to the Sony controller for the given device.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.utils.connection.SonyController
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal inline fun sendTouchPad(device: ConnectableDevice, data: DPadBtnType.TouchPad) {
    SonyController.proceedTouch(
        device = device,
        x = data.x,
        y = data.y
    )
}
