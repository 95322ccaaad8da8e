/*
 * Holds the single PIN value that sendPIN posts for verification.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVPINBody(
    val pin: String
)
