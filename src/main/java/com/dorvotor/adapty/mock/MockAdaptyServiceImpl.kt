/*
 * Simulates billing in memory from a fixed map of placement id to product list, which is the only
 * source for placement loading, cached products, preloading, remote config and purchase
 * validation. Premium state lives in a MutableStateFlow seeded from initialPremiumState; only a
 * purchase whose preset result is Success moves it to Premium, and nothing moves it back.
 * isPremium, refreshProfile and restorePurchases all just report that flag. Every callback is
 * invoked synchronously, before the method returns.
 */
package com.dorvotor.adapty.mock

import android.app.Activity
import android.util.Log
import com.dorvotor.adapty.AdaptyIntegrationApi
import com.dorvotor.adapty.AdaptyServiceApi
import com.dorvotor.adapty.BillingProduct
import com.dorvotor.adapty.BillingPurchaseResult
import com.dorvotor.adapty.PremiumState
import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory Adapty service that serves fixed products and a fixed purchase result.
 */
class MockAdaptyServiceImpl(
    private val products: Map<String, List<BillingProduct>>,
    private val purchaseResult: BillingPurchaseResult = BillingPurchaseResult.Cancelled,
    initialPremiumState: PremiumState = PremiumState.Free,
    private val remoteConfigJson: String? = null,
) : AdaptyServiceApi, AdaptyIntegrationApi {

    /**
     * Nothing writes to this flow, so the two fixed identifier entries never change.
     */
    private val _identifiers = MutableStateFlow(
        mapOf(
            "Adapty Profile ID" to "mock-profile",
            "Adapty Customer User ID" to "mock-user",
        ),
    )
    override val identifiers: StateFlow<Map<String, String>> = _identifiers.asStateFlow()

    private val _profileId = MutableStateFlow<String?>("mock-profile")
    override val profileId: StateFlow<String?> = _profileId.asStateFlow()

    private val _premiumState = MutableStateFlow(initialPremiumState)
    override val premiumState: StateFlow<PremiumState> = _premiumState.asStateFlow()

    /**
     * With products = {"main" to [a, b]}, "main" yields success with two products, while "other"
     * yields an IllegalArgumentException failure and logs nothing.
     */
    override fun loadPlacement(placementId: String, onResult: (Result<List<BillingProduct>>) -> Unit) {
        val list = products[placementId]
        if (list == null) {
            onResult(Result.failure(IllegalArgumentException("Mock placement not found: $placementId")))
            return
        }
        Log.d(TAG, "Mock placement loaded: $placementId, products=${list.size}")
        onResult(Result.success(list))
    }

    override fun purchase(activity: Activity, product: BillingProduct, onResult: (BillingPurchaseResult) -> Unit) {
        // Membership is matched on the product's placementId and id, not productId. An unknown
        // placement or id returns Error before logging or touching premium state.
        val list = products[product.placementId]
        val found = list?.any { it.id == product.id } == true
        if (!found) {
            onResult(BillingPurchaseResult.Error("Mock product not found: ${product.id}"))
            return
        }
        Log.d(TAG, "Mock purchase: ${product.productId}, result=$purchaseResult")
        // Cancelled or Error leaves premium state as it was.
        if (purchaseResult == BillingPurchaseResult.Success) {
            _premiumState.value = PremiumState.Premium
        }
        onResult(purchaseResult)
    }

    override fun logShowPaywall(placementId: String) {
        Log.d(TAG, "Mock paywall shown: $placementId")
    }

    /**
     * Returns null for a placement missing from the map, with no failure result.
     */
    override fun getCachedProducts(placementId: String): List<BillingProduct>? = products[placementId]

    /**
     * Reports the current flag without changing it. A null callback makes this a no-op.
     */
    override fun refreshProfile(onResult: ((Result<Boolean>) -> Unit)?) {
        onResult?.invoke(Result.success(isPremium()))
    }

    override fun preloadPlacements(placementIds: Collection<String>) {
        // distinct keeps each unknown id to a single warning; known placements need no work
        // because the map is already in memory.
        placementIds.distinct().forEach { id ->
            if (products[id] == null) Log.w(TAG, "Mock placement not found: $id")
        }
    }

    override fun updateAttribution(data: AttributionData) {}

    override fun setFirebaseAppInstanceId(id: String) {}

    override fun setAmplitudeDeviceId(id: String) {}

    override fun setAppsFlyerId(id: String) {}

    override fun setFacebookAnonymousId(id: String) {}

    /**
     * The same JSON comes back for every known placement and any locale. Unknown placements get
     * null, and so does every placement when no JSON was supplied.
     */
    override fun getRemoteConfigJson(placementId: String, locale: String?): String? =
        remoteConfigJson?.takeIf { products.containsKey(placementId) }

    override fun isPremium(): Boolean = premiumState.value.isPremium()

    /**
     * Nothing is restored: this reports the current premium flag unchanged.
     */
    override fun restorePurchases(onResult: (Result<Boolean>) -> Unit) {
        onResult(Result.success(isPremium()))
    }

    private companion object {
        const val TAG = "BrilicMockAdapty"
    }
}
