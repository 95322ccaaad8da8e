/*
 * Pairing request body naming the device and its id, both defaulting to empty strings.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPairBody(
    @SerializedName("DEVICE_NAME")
    var deviceName: String = "",
    @SerializedName("DEVICE_ID")
    var deviceId: String = ""
)
