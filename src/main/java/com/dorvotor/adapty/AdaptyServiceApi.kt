package com.dorvotor.adapty

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Public interface for AdaptyService.
 */
interface AdaptyServiceApi {
    /**
     * Current premium state (Free, Premium or Loading).
     */
    val premiumState: StateFlow<PremiumState>

    /**
     * Current Adapty user profile ID.
     */
    val profileId: StateFlow<String?>

    /**
     * Map of registered identifiers.
     */
    val identifiers: StateFlow<Map<String, String?>>

    /**
     * Simple boolean check for premium status.
     */
    fun isPremium(): Boolean

    /**
     * Preloads products for the given placements.
     */
    fun preloadPlacements(placementIds: Collection<String>)

    /**
     * Loads products for a specific placement from Adapty.
     */
    fun loadPlacement(placementId: String, onResult: (Result<List<BillingProduct>>) -> Unit)

    /**
     * Retrieves cached products for a specific placement.
     */
    fun getCachedProducts(placementId: String): List<BillingProduct>?

    /**
     * Purchases a product via Adapty.
     */
    fun purchase(activity: Activity, product: BillingProduct, onResult: (BillingPurchaseResult) -> Unit)

    /**
     * Restores previous purchases.
     */
    fun restorePurchases(onResult: (Result<Boolean>) -> Unit)

    /**
     * Fetches remote config JSON for a placement.
     */
    fun getRemoteConfigJson(placementId: String, locale: String? = null): String?

    /**
     * Logs a paywall impression.
     */
    fun logShowPaywall(placementId: String)

    /**
     * Refreshes the Adapty profile information.
     */
    fun refreshProfile(onResult: ((Result<Boolean>) -> Unit)? = null)
}
