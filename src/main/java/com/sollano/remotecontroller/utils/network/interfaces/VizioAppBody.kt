/*
 * Wraps an app value under the JSON key "VALUE" for Gson.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioAppBody(
    @SerializedName("VALUE")
    var value: VizioAppValue? = null
)
