package com.sollano.remotecontroller.utils.network.entity

/** An app of the icon backend (or of a TV's list): its name, icon path and the link that opens it. */
data class AppsIconsEntity(
    var name: String? = null,
    var id: String? = null,
    var iconPath: String? = null,
    var deepLink: String? = null
)
