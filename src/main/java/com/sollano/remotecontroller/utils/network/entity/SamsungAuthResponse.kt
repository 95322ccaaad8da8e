package com.sollano.remotecontroller.utils.network.entity

/** The Samsung TV's channel-connect frame; data.token is the token this remote keeps. */
data class SamsungAuthResponse(
    val event: String? = null,
    val data: SamsungAuthData? = null
)

data class SamsungAuthData(val token: String? = null)
