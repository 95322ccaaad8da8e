/*
 * Connects Adapty billing to the app's premium flags and gift offers, running its work on one
 * main-thread coroutine scope. initialize starts a collector that copies
 * AdaptyService.premiumState into Application through updatePremium, and a successful
 * launchPurchaseFlow sets the same flags directly. Placement loading first waits for
 * BrilicSDK.awaitRequiredSdks, then turns AdaptyService's callback into a suspend Result. loadGift
 * and loadPremiumProducts both build on that loader. loadGift also stores the product it picks in
 * freeTrialProduct.
 */
package com.sollano.remotecontroller.utils.billing

import android.app.Activity
import android.util.Log
import com.dorvotor.adapty.AdaptyService
import com.dorvotor.adapty.BillingProduct
import com.dorvotor.adapty.BillingPurchaseResult
import com.dorvotor.adapty.PremiumState
import com.dorvotor.core.BrilicSDK
import com.dorvotor.core.PremiumStatus
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferPeriod
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferPeriodUnit
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferProduct
import com.sollano.remotecontroller.utils.toastMe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object BillingManager {
    private const val TAG = "BillingManager"
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs
     * the launched blocks on the main thread, without a redispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var initialized = false
    var freeTrialProduct: BillingProduct? = null
        private set
    /**
     * Blocks a second purchase while one is open; it is cleared only inside the purchase callback.
     */
    private var purchaseInProgress = false

    private suspend fun loadPlacement(placementId: String): Result<List<BillingProduct>> {
        // An SDK setup failure is returned as is, and Adapty is then never called.
        BrilicSDK.awaitRequiredSdks().exceptionOrNull()?.let { return Result.failure(it) }
        return suspendCancellableCoroutine { continuation ->
            AdaptyService.loadPlacement(placementId) { result ->
                if (continuation.isActive) continuation.resume(result)
            }
        }
    }

    private fun BillingProduct.Period.toGiftOfferPeriod() = GiftOfferPeriod(
        number = number,
        unit = when (unit) {
            BillingProduct.Period.PeriodUnit.Day   -> GiftOfferPeriodUnit.Day
            BillingProduct.Period.PeriodUnit.Week  -> GiftOfferPeriodUnit.Week
            BillingProduct.Period.PeriodUnit.Month -> GiftOfferPeriodUnit.Month
            BillingProduct.Period.PeriodUnit.Year  -> GiftOfferPeriodUnit.Year
        },
    )

    internal fun BillingProduct.toGiftOfferProduct() = GiftOfferProduct(
        id = id,
        placementId = placementId,
        productId = productId,
        price = price,
        localizedPrice = localizedPrice,
        currencySymbol = currencySymbol,
        currencyCode = currencyCode,
        planId = planId,
        offerId = offerId,
        localizedPeriod = localizedPeriod,
        period = period?.toGiftOfferPeriod(),
        trialPeriod = trialPeriod?.toGiftOfferPeriod(),
        hasIntroductoryOffer = hasIntroductoryOffer,
    )

    internal fun updatePremium(isPremium: Boolean) {
        Application.premStatus = isPremium
        // The listener fires only on a change: if Premium is emitted twice, the second call only
        // rewrites premStatus.
        if (Application.isPurchased() != isPremium) {
            Application.setPurchased(isPremium)
            Application.isPurchaseUpdated?.invoke(isPremium)
        }
    }

    fun initialize() {
        // Later calls return here, so only one collector and one status check are ever started.
        if (initialized) return
        initialized = true

        // Mirror the Adapty premium state into the application's purchase flags.
        scope.launch {
            AdaptyService.premiumState.collect { state ->
                when (state) {
                    PremiumState.Loading -> Unit
                    PremiumState.Free -> updatePremium(false)
                    PremiumState.Premium -> updatePremium(true)
                }
            }
        }

        // The status value is discarded here; only a failure is logged.
        scope.launch {
            BrilicSDK.awaitPremiumStatus().onFailure {
                Log.e(TAG, "Initial premium check failed", it)
            }
        }
    }

    fun launchPurchaseFlow(activity: Activity, productDetails: BillingProduct, onSuccess: () -> Unit = {}) {
        if (purchaseInProgress) return
        purchaseInProgress = true

        AdaptyService.purchase(activity, productDetails) { result ->
            scope.launch {
                // Cleared before the branch, so a cancel, pending or error result also allows a
                // new purchase.
                purchaseInProgress = false
                when (result) {
                    BillingPurchaseResult.Success -> {
                        // Sets the flags at once instead of waiting for the premiumState collector
                        // to report the purchase.
                        updatePremium(true)
                        onSuccess()
                    }

                    BillingPurchaseResult.Cancelled -> Unit

                    BillingPurchaseResult.Pending -> {
                        "Purchase is pending".toastMe()
                    }

                    is BillingPurchaseResult.Error -> {
                        // Uses a generic text when Adapty gives no message.
                        val message = result.message ?: "Purchase failed. Please try again"
                        message.toastMe()
                    }
                }
            }
        }
    }

    internal fun loadGift(placementId: String, onSuccess: (GiftOfferProduct?) -> Unit) {
        scope.launch {
            // Cleared first, so a product from an earlier call is not kept when this call fails or
            // the user is not free.
            freeTrialProduct = null
            BrilicSDK.awaitPremiumStatus().onFailure {
                Log.e(TAG, "Gift premium check failed", it)
                onSuccess(null)
                return@launch
            }.onSuccess { status ->
                if (status != PremiumStatus.Free) {
                    onSuccess(null)
                    return@launch
                }

                loadPlacement(placementId)
                    .onSuccess { products ->
                        freeTrialProduct = products.firstOrNull()
                        onSuccess(freeTrialProduct?.toGiftOfferProduct())
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Gift loading failed", error)
                        onSuccess(null)
                    }
            }
        }
    }

    /**
     * mapCatching turns the require failure into Result.failure, so an empty placement fails here,
     * whereas loadGift reports it as null.
     */
    suspend fun loadPremiumProducts(placementId: String): Result<List<BillingProduct>> =
        loadPlacement(placementId).mapCatching { products ->
            require(products.isNotEmpty()) {
                "Placement $placementId contains no products"
            }
            products
        }

    fun logGiftShown(placementId: String) {
        AdaptyService.logShowPaywall(placementId)
    }

    fun refreshProfile() {
        // No refresh is made while the premium state is still Loading.
        if (AdaptyService.premiumState.value == PremiumState.Loading) return
        AdaptyService.refreshProfile { result ->
            result.onFailure { Log.e(TAG, "Profile refresh failed", it) }
        }
    }
}
