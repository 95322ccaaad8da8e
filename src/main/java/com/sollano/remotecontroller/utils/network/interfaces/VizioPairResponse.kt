/*
 * Wraps a pairing item found under the JSON key "ITEM".
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPairResponse(
    @SerializedName("ITEM")
    var item: VizioPairData? = null
)
