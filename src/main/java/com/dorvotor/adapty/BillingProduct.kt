/*
 * Holds a placement's purchasable product with its price, optional billing period and trial, and
 * derived values for display and sorting.
 */
package com.dorvotor.adapty

data class BillingProduct(
    val id: String,
    val placementId: String,
    val productId: String,
    val price: Double,
    val localizedPrice: String,
    val currencySymbol: String,
    val currencyCode: String? = null,
    val planId: String? = null,
    val offerId: String? = null,
    val localizedPeriod: String? = null,
    val period: Period? = null,
    val trialPeriod: Period? = null,
    val hasIntroductoryOffer: Boolean = false,
) {
    data class Period(val number: Int, val unit: PeriodUnit) {
        enum class PeriodUnit { Day, Week, Month, Year }
    }

    val periodUnit: String? get() = period?.unit?.name?.uppercase()
    /**
     * Null unless the trial is counted in days, so a 1-week trial gives null, not 7.
     */
    val trialDays: Int? get() = trialPeriod?.takeIf { it.unit == Period.PeriodUnit.Day }?.number

    /**
     * Orders products by period length, from Day as 1 up to Year as 4, and 0 when there is no
     * period.
     */
    val weight: Int
        get() = when (period?.unit) {
            Period.PeriodUnit.Day -> 1
            Period.PeriodUnit.Week -> 2
            Period.PeriodUnit.Month -> 3
            Period.PeriodUnit.Year -> 4
            null -> 0
        }
}
