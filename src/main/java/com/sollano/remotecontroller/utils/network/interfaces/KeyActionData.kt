/*
 * Key action type, sent by sendAction and nested inside FireTVMediaActionBody.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class KeyActionData(
    var keyActionType: String? = null
)
