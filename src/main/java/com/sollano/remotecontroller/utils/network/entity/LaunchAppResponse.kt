package com.sollano.remotecontroller.utils.network.entity

/** A JSON-RPC reply of the Sony TV: its id and result strings. */
data class LaunchAppResponse(
    val id: Int,
    val result: List<String>? = null
)
