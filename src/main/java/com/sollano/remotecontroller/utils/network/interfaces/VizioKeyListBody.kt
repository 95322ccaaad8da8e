/*
 * Carries a list of key entries under the JSON key "KEYLIST".
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioKeyListBody(
    @SerializedName("KEYLIST")
    val keyList: List<VizioKey>? = null
)
