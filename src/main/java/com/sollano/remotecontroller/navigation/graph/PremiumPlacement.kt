/*
 * Groups fixed placement id strings in one object. Each holds only letters, dots and underscores,
 * so Uri.encode in buildPremiumRoute leaves it unchanged inside the route.
 */
package com.sollano.remotecontroller.navigation.graph

object PremiumPlacement {

    const val MAIN = "com.stick.placement.main"
    const val APPS = "com.stick.placement.apps"
    const val KEYBOARD = "com.stick.placement.keyboard"
    const val TOUCHPAD = "com.stick.placement.touchpad"
    const val CAST = "com.stick.placement.cast"
    const val GIFT = "com.stick.placement.gift"

    const val SETTINGS = "com.stick.placement.settings"
    const val THEME = "com.stick.placement.theme"
    const val ONBOARDING = "com.stick.placement.onboarding"

    const val ON_START = "com.stick.placement.on_start"
}
