package com.sollano.remotecontroller.utils.network.interfaces

/** Body for v1/FireTV/text: the text to type on the TV. */
data class FireTVKeyboardBody(
    val text: String
)
