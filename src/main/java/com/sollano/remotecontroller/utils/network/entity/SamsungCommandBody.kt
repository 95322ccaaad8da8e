/*
 * Request payload pairing a method name with its SecondParams argument object.
 */
package com.sollano.remotecontroller.utils.network.entity

data class SamsungCommandBody(
    val method: String,
    val params: SecondParams
)
