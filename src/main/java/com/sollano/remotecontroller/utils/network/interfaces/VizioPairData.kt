/*
 * Pairing item read by Gson, with an integer challenge type, an integer request token and an auth
 * token string, all nullable.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.google.gson.annotations.SerializedName

data class VizioPairData(
    @SerializedName("CHALLENGE_TYPE")
    var challengeType: Int? = null,
    @SerializedName("PAIRING_REQ_TOKEN")
    var requestToken: Int? = null,
    @SerializedName("AUTH_TOKEN")
    var token: String? = null
)
