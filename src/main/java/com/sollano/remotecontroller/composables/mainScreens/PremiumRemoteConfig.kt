package com.sollano.remotecontroller.composables.mainScreens

/**
 * Both indexes stay null when unset. This type is visible only in this file.
 */
private data class PremiumRemoteConfig(
    val bestOfferIndex: Int? = null,
    val firstSelectedIndex: Int? = null,
)
