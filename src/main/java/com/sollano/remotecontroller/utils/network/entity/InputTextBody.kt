/*
 * SerializedName makes Gson send text as this JSON-RPC call's params array.
 */
package com.sollano.remotecontroller.utils.network.entity

import com.google.gson.annotations.SerializedName

data class InputTextBody(
    val method: String = "setTextForm",
    @SerializedName("params")
    val text: List<String>,
    val id: Int = 601,
    val version: String = "1.0"
)
