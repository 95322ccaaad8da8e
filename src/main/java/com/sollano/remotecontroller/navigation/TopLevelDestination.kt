/*
 * Lists the four top-level tabs, each pairing an icon from DPadIcons with a string resource for
 * its title; NavigationManager maps each constant to its route and graph.
 */
package com.sollano.remotecontroller.navigation

import androidx.annotation.StringRes
import com.sollano.remotecontroller.utils.DPadIcons
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Type for the top level destinations in the application.
 */
enum class TopLevelDestination(val selectedIcon: Int, @StringRes val titleTextId: Int) {
    /**
     * Declaration order sets each constant's ordinal and the order of entries.
     */
    Remote(selectedIcon = DPadIcons.remoteIcon, titleTextId = R.string.remote_nav_title),
    Apps(selectedIcon = DPadIcons.appsIcon, titleTextId = R.string.apps_nav_title),
    Cast(selectedIcon = DPadIcons.castIcon, titleTextId = R.string.cast_nav_title),
    Settings(selectedIcon = DPadIcons.settingsIcon, titleTextId = R.string.settings_nav_title)
}
