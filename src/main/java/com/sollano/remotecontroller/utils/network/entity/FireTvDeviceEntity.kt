package com.sollano.remotecontroller.utils.network.entity

/** A Fire TV found by NSD: its address and the service name it announces. */
data class FireTvDeviceEntity(
    val ipAddress: String,
    val model: String
)
