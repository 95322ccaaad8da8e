package com.sollano.remotecontroller.utils.network.entity

/** A JSON-RPC call of the Sony TV's REST API. */
data class BraviaAuthBody(
    val method: String,
    val params: List<Any> = emptyList(),
    val id: Int = 1,
    val version: String = "1.0"
)

/** actRegister: registers this remote with the TV, which then asks for its PIN. */
fun createAuthBody() = BraviaAuthBody(
    method = "actRegister",
    params = listOf(
        SecondParams(clientid = "TVRemote:1", nickname = "TV Remote"),
        listOf(SecondParams(function = "WOL", value = "yes"))
    ),
    id = 8
)
