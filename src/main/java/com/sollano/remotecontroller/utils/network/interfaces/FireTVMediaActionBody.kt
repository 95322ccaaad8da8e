/*
 * Media-control payload: it nests KeyActionData, and every field defaults to null.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class FireTVMediaActionBody(
    var keyAction: KeyActionData? = null,
    var direction: String? = null,
    var durationInSeconds: String? = null,
    var speed: String? = null
)
