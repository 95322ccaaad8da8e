/*
 * Gson model mapping the "MESSAGE", "NAME_SPACE" and "APP_ID" keys to an app value, where any may
 * be null.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioAppValue(
    @SerializedName("MESSAGE")
    var message: String? = null,
    @SerializedName("NAME_SPACE")
    var nameSpace: Int? = null,
    @SerializedName("APP_ID")
    var appId: String? = null
)
