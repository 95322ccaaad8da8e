package com.sollano.remotecontroller.composables.mainScreens

/**
 * Both indexes stay null when unset.
 */
internal data class PremiumRemoteConfig(
    val bestOfferIndex: Int? = null,
    val firstSelectedIndex: Int? = null,
)
