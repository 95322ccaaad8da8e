/*
 * A process-wide facade that forwards billing, paywall, profile and attribution calls to one
 * implementation installed through install, and republishes that implementation's identifiers,
 * profile ID and premium state as its own StateFlows. Before install, the flows hold defaults,
 * calls without a callback do nothing, and calls with a callback report failure at once.
 * refreshProfile records failures in profileError, and awaitPremiumStatus combines that with
 * premiumState so a waiter can fail instead of waiting forever on Loading.
 */
package com.dorvotor.adapty

import android.app.Activity
import com.dorvotor.core.PremiumStatus
import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object AdaptyService : AdaptyServiceApi, AdaptyIntegrationApi {
    /**
     * Written only inside the synchronized install, but read without a lock by every forwarding
     * method, so it is volatile to make the installed value visible across threads.
     */
    @Volatile
    private var implementation: AdaptyServiceApi? = null
    /**
     * SupervisorJob keeps one failing mirror collector from cancelling the other two; the scope is
     * never cancelled, so the collectors run for the life of the process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Set by refreshProfile on failure, including calls made before install, and reset to null
     * when a new refresh starts.
     */
    private val profileError = MutableStateFlow<Throwable?>(null)

    /**
     * Both keys are present with null values until an implementation is installed.
     */
    private val _identifiers = MutableStateFlow<Map<String, String?>>(
        mapOf(
            "Adapty Profile ID" to null,
            "Adapty Customer User ID" to null
        )
    )
    override val identifiers: StateFlow<Map<String, String?>> = _identifiers.asStateFlow()

    private val _profileId = MutableStateFlow<String?>(null)
    override val profileId: StateFlow<String?> = _profileId.asStateFlow()

    private val _premiumState = MutableStateFlow<PremiumState>(PremiumState.Loading)
    override val premiumState: StateFlow<PremiumState> = _premiumState.asStateFlow()

    // Copies the service's current values, then keeps mirroring its flows.
    @Synchronized
    internal fun install(service: AdaptyServiceApi) {
        // A second install throws IllegalStateException instead of adding a second set of
        // collectors.
        check(implementation == null) { "AdaptyService implementation is already installed" }
        // Values are copied synchronously, so observers see the implementation's state right away
        // rather than only after the launched collectors start.
        _identifiers.value = service.identifiers.value
        _profileId.value = service.profileId.value
        _premiumState.value = service.premiumState.value
        implementation = service
        scope.launch { service.identifiers.collect { _identifiers.value = it } }
        scope.launch { service.profileId.collect { _profileId.value = it } }
        scope.launch { service.premiumState.collect { _premiumState.value = it } }
    }

    override fun isPremium(): Boolean = premiumState.value.isPremium()

    // Suspends while the state is loading; fails if a profile error is reported meanwhile.
    suspend fun awaitPremiumStatus(): Result<PremiumStatus> =
        combine(premiumState, profileError) { state, error ->
            when (state) {
                PremiumState.Premium -> Result.success(PremiumStatus.Premium)
                PremiumState.Free -> Result.success(PremiumStatus.Free)
                // Loading with no error maps to null, which filterNotNull drops, so first keeps
                // waiting. A Loading state with an error returns that failure, and later states
                // are then ignored.
                PremiumState.Loading -> error?.let(Result.Companion::failure)
            }
        }.filterNotNull().first()

    override fun preloadPlacements(placementIds: Collection<String>) {
        implementation?.preloadPlacements(placementIds)
    }

    override fun loadPlacement(
        placementId: String,
        onResult: (Result<List<BillingProduct>>) -> Unit
    ) {
        // Without an implementation, the failure is delivered synchronously on the caller's
        // thread.
        val impl = implementation ?: run {
            onResult(Result.failure(notInitialized()))
            return
        }
        impl.loadPlacement(placementId, onResult)
    }

    override fun getCachedProducts(placementId: String): List<BillingProduct>? =
        implementation?.getCachedProducts(placementId)

    override fun getRemoteConfigJson(placementId: String, locale: String?): String? =
        implementation?.getRemoteConfigJson(placementId, locale)

    override fun logShowPaywall(placementId: String) {
        implementation?.logShowPaywall(placementId)
    }

    override fun refreshProfile(onResult: ((Result<Boolean>) -> Unit)?) {
        val impl = implementation ?: run {
            val error = notInitialized()
            // Publishing the error here lets pending awaitPremiumStatus calls fail instead of
            // hanging on the default Loading state.
            profileError.value = error
            onResult?.invoke(Result.failure(error))
            return
        }
        // Clears any earlier failure so new waiters keep waiting for this attempt's outcome.
        profileError.value = null
        impl.refreshProfile { result ->
            result.exceptionOrNull()?.let { profileError.value = it }
            onResult?.invoke(result)
        }
    }

    override fun restorePurchases(onResult: (Result<Boolean>) -> Unit) {
        val impl = implementation ?: run {
            onResult(Result.failure(notInitialized()))
            return
        }
        impl.restorePurchases(onResult)
    }

    override fun purchase(
        activity: Activity,
        product: BillingProduct,
        onResult: (BillingPurchaseResult) -> Unit
    ) {
        val impl = implementation ?: run {
            // Purchase failures are reported as an Error result carrying a message, not as an
            // exception.
            onResult(BillingPurchaseResult.Error("AdaptyService is not initialized"))
            return
        }
        impl.purchase(activity, product, onResult)
    }

    override fun setAmplitudeDeviceId(id: String) {
        integration()?.setAmplitudeDeviceId(id)
    }

    override fun setAppsFlyerId(id: String) {
        integration()?.setAppsFlyerId(id)
    }

    override fun setFacebookAnonymousId(id: String) {
        integration()?.setFacebookAnonymousId(id)
    }

    override fun setFirebaseAppInstanceId(id: String) {
        integration()?.setFirebaseAppInstanceId(id)
    }

    override fun updateAttribution(data: AttributionData) {
        integration()?.updateAttribution(data)
    }

    /**
     * The safe cast yields null when the installed service lacks the integration interface, so the
     * attribution setters then do nothing.
     */
    private fun integration(): AdaptyIntegrationApi? =
        implementation as? AdaptyIntegrationApi

    private fun notInitialized(): IllegalStateException =
        IllegalStateException("AdaptyService is not initialized")
}
