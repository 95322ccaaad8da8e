/*
 * One entry in the FireTV app list, which fetchApps returns and which converts into
 * AppsIconsEntity.
 */
package com.sollano.remotecontroller.utils.network.interfaces

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

data class DeviceApp(
    var appId: String? = null,
    var name: String? = null,
    var iconArtSmallUri: String? = null,
    var isInstalled: Boolean? = null
) {
    /**
     * Arguments go to AppsIconsEntity by position: null is passed second and isInstalled is
     * dropped.
     */
    fun toAppsEntity(): AppsIconsEntity {
        return AppsIconsEntity(
            name,
            null,
            iconArtSmallUri,
            appId
        )
    }
}
