package com.sollano.remotecontroller.utils.network.interfaces

/** The PIN step of Vizio pairing: the request token of pairing/start and the PIN the TV shows. */
data class VizioPinBody(
    val DEVICE_ID: String,
    val REQUEST_TOKEN: Int?,
    val RESPONSE_VALUE: String,
    val CHALLENGE_TYPE: Int = 1
)
