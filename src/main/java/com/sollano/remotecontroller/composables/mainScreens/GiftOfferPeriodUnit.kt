/*
 * Units that a GiftOfferPeriod count is measured in, from days to years.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal enum class GiftOfferPeriodUnit { Day, Week, Month, Year }
