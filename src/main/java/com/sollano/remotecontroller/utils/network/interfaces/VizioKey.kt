/*
 * One key entry for Gson with integer codeset and code, and an action defaulting to "KEYPRESS".
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioKey(
    @SerializedName("CODESET")
    var codeset: Int? = null,
    @SerializedName("CODE")
    var code: Int? = null,
    @SerializedName("ACTION")
    var action: String = "KEYPRESS"
)
