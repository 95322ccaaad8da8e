/*
 * Holds a keyboard's state, mode and text, each null when absent.
 */
package com.sollano.remotecontroller.utils.network.interfaces

data class KeyboardResponse(
    var state: String? = null,
    var mode: String? = null,
    var text: String? = null
)
