/*
 * Holds the name that sendPairRequest posts to the pin display endpoint.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVPINRequestBody(
    val friendlyName: String
)
