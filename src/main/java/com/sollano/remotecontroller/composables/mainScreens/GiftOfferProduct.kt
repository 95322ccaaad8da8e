/*
 * Value holder for one offered product: its identifiers, numeric and localized price, currency,
 * optional plan and offer ids, and billing and trial periods.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal data class GiftOfferProduct(
    val id: String,
    val placementId: String,
    val productId: String,
    val price: Double,
    val localizedPrice: String,
    val currencySymbol: String,
    val currencyCode: String?,
    val planId: String?,
    val offerId: String?,
    val localizedPeriod: String?,
    val period: GiftOfferPeriod?,
    val trialPeriod: GiftOfferPeriod?,
    val hasIntroductoryOffer: Boolean,
)
