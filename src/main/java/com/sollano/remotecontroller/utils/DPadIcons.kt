/*
 * Exposes the drawable resource IDs of the remote, apps, cast and settings navigation icons
 * through read-only getters over private constants.
 */
package com.sollano.remotecontroller.utils

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object DPadIcons {
    private val RemoteIcon = R.drawable.remote_nav_icon
    private val AppsIcon = R.drawable.apps_nav_icon
    private val CastIcon = R.drawable.cast_nav_icon
    private val SettingsIcon = R.drawable.settings_nav_icon

    val remoteIcon: Int
        get() = RemoteIcon

    val appsIcon get() = AppsIcon
    val castIcon get() = CastIcon

    val settingsIcon get() = SettingsIcon
}
