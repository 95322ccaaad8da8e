/*
 * Reads an auth token from the JSON key "AUTH_TOKEN" through Gson.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioAuthData(
    @SerializedName("AUTH_TOKEN")
    var token: String? = null
)
