package com.sollano.remotecontroller.utils.network.entity

data class AppListBody(
    val method: String = "getApplicationList",
    val params: List<Any> = emptyList(),
    val id: Int = 60,
    val version: String = "1.0"
)

/** The app list reply: result[0] holds the apps. */
data class AppListResponse(
    val result: List<List<AppResult>>? = null,
    val id: Int = 0
)
