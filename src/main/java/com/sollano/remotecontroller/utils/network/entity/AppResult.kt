package com.sollano.remotecontroller.utils.network.entity

/** One app of a Sony TV's application list. */
data class AppResult(
    val title: String = "",
    val uri: String = "",
    val appId: String? = null,
    val icon: String? = null
)
