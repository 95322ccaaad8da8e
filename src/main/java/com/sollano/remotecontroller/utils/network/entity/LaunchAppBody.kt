/*
 * A setActiveApp JSON-RPC body; Param's uri names the app to open.
 */
package com.sollano.remotecontroller.utils.network.entity

data class LaunchAppBody(
    val method: String = "setActiveApp",
    val params: List<Param>,
    val id: Int = 601,
    val version: String = "1.0"
)

data class Param(val uri: String)
