/*
 * Response body for most FireTV calls, holding one optional description string.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVDescriptionResponse(
    val description: String? = null
)
