/*
 * A span of time such as 3 Month, a count paired with a unit.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal data class GiftOfferPeriod(val number: Int, val unit: GiftOfferPeriodUnit)
