/*
 * Wraps the Adapty SDK behind the app's billing and integration interfaces. It activates the SDK
 * once, loads each placement as a flow and then its products, runs purchases and restores, and
 * republishes the profile as premium state and identifiers through StateFlows. Flows and mapped
 * products are cached per placement, and each mapped BillingProduct is linked to its SDK product
 * by a generated id that purchase later looks up. Public calls return early or fail until
 * initialize has run, and AppsFlyer attribution is serialized under one lock so the AppsFlyer ID
 * is registered before conversion data is sent and only one send is in flight.
 */
package com.dorvotor.adapty

import android.app.Activity
import android.content.Context
import android.util.Log

import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyExternalAttributionProvider
import com.adapty.models.AdaptyFlow
import com.adapty.models.AdaptyIntegrationIdentifier
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.dorvotor.core.contract.AttributionData

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared state is guarded in groups: the flow, product and SDK-product maps by their own monitors,
 * the Facebook and Firebase dedupe fields by this instance, and the attribution and AppsFlyer
 * registration fields by attributionLock.
 */
internal class AdaptyServiceImpl : AdaptyServiceApi, AdaptyIntegrationApi {
    /**
     * Volatile so the unsynchronized checks at the top of each public method see the value written
     * inside the synchronized initialize.
     */
    @Volatile
    private var initialized = false
    /**
     * Set only in the SDK's success callback, so an id that failed is sent again on the next call
     * with that id.
     */
    private var lastFacebookAnonymousId: String? = null
    private var lastFirebaseAppInstanceId: String? = null
    /**
     * Latest attribution waiting to go out; a newer updateAttribution replaces it, and it is
     * cleared once that same data is sent.
     */
    private var pendingAttribution: AttributionData? = null
    /**
     * Once set, a later registration request for the same id runs its callback immediately instead
     * of calling the SDK.
     */
    private var registeredAppsFlyerId: String? = null
    /**
     * While non-null, no second registration starts and new callbacks only join
     * appsFlyerIdCallbacks.
     */
    private var registeringAppsFlyerId: String? = null
    /**
     * Non-null while a send is in flight, which blocks sendPendingAttribution from starting
     * another.
     */
    private var sendingAttribution: AttributionData? = null
    /**
     * Last attribution the SDK accepted; data equal to it is ignored by updateAttribution.
     */
    private var sentAttribution: AttributionData? = null

    /**
     * Stays Loading until the first profile arrives from the listener, a purchase, a restore or a
     * refresh.
     */
    private val _premiumState = MutableStateFlow<PremiumState>(PremiumState.Loading)
    override val premiumState: StateFlow<PremiumState> = _premiumState.asStateFlow()

    /**
     * The keys are fixed labels; both values stay null until updateProfile runs.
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

    /**
     * Key looked up in the profile's access levels to decide premium; overwritten by initialize.
     */
    private var accessLevelId = "premium"
    private val flows = mutableMapOf<String, AdaptyFlow>()
    /**
     * Once a placement has an entry here, loadPlacement and preloadPlacements answer from it
     * without calling the SDK.
     */
    private val products = mutableMapOf<String, List<BillingProduct>>()
    /**
     * Keyed by the generated BillingProduct id, not the vendor product id, so purchase only
     * resolves products mapped by this instance.
     */
    private val adaptyProducts = mutableMapOf<String, AdaptyPaywallProduct>()
    private val attributionLock = Any()
    /**
     * Drained only in the AppsFlyer registration callback.
     */
    private val appsFlyerIdCallbacks = mutableListOf<() -> Unit>()

    override fun isPremium(): Boolean = premiumState.value.isPremium()

    override fun getCachedProducts(placementId: String): List<BillingProduct>? =
        synchronized(products) { products[placementId] }

    /**
     * Fallback order, e.g. for "pt_BR": exact "pt-br", then language "pt", then "en", then the
     * first config; returns null if the flow is not loaded or has no configs.
     */
    override fun getRemoteConfigJson(placementId: String, locale: String?): String? {
        val flow = synchronized(flows) { flows[placementId] } ?: return null
        val requestedLocale = normalizeLocale(locale ?: Locale.getDefault().toLanguageTag())
        val language = requestedLocale.substringBefore('-')

        return flow.remoteConfigs
            .firstOrNull { normalizeLocale(it.locale) == requestedLocale }
            ?.jsonString
            ?: flow.remoteConfigs.firstOrNull { normalizeLocale(it.locale) == language }?.jsonString
            ?: flow.remoteConfigs.firstOrNull { normalizeLocale(it.locale) == EN_LOCALE }?.jsonString
            ?: flow.remoteConfigs.firstOrNull()?.jsonString
    }

    /**
     * Synchronized so concurrent calls activate the SDK once; a later call returns at once and
     * does not apply a new key, access level or customer user id.
     */
    @Synchronized
    internal fun initialize(
        context: Context,
        apiKey: String,
        accessLevelId: String,
        customerUserId: String?
    ) {
        if (initialized) return
        require(apiKey.isNotBlank()) { "Adapty API key cannot be blank" }

        this.accessLevelId = accessLevelId
        val config = AdaptyConfig.Builder(apiKey).apply {
            // A blank customer user id is treated as none.
            customerUserId?.takeIf { it.isNotBlank() }?.let { withCustomerUserId(it) }
        }.build()

        Adapty.activate(context.applicationContext, config)
        Adapty.setOnProfileUpdatedListener { profile -> updateProfile(profile) }
        // Set last, after the listener is attached, so no other method proceeds before the SDK is
        // active.
        initialized = true
    }

    /**
     * Resolves in order: cached products, then a cached flow whose products are fetched, otherwise
     * fetches the flow, caches it and fetches its products; SDK errors become
     * IllegalStateException with the SDK message.
     */
    override fun loadPlacement(placementId: String, onResult: (Result<List<BillingProduct>>) -> Unit) {
        if (!initialized) {
            onResult(Result.failure(notInitialized()))
            return
        }

        getCachedProducts(placementId)?.let { cachedProducts ->
            onResult(Result.success(cachedProducts))
            return
        }

        val cachedFlow = synchronized(flows) { flows[placementId] }
        if (cachedFlow != null) {
            loadProducts(placementId, cachedFlow, onResult)
            return
        }

        Adapty.getFlow(placementId) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val flow = result.value
                    // The flow is cached before products load, so a retry after a product failure
                    // skips the flow request.
                    synchronized(flows) { flows[placementId] = flow }
                    loadProducts(placementId, flow, onResult)
                }
                is AdaptyResult.Error -> onResult(Result.failure(IllegalStateException(result.error.message)))
            }
        }
    }

    override fun logShowPaywall(placementId: String) {
        if (!initialized) {
            Log.w(TAG, "Paywall show skipped: SDK not initialized")
            return
        }

        // The flow must already have been loaded by loadPlacement, otherwise nothing is logged to
        // the SDK.
        val flow = synchronized(flows) { flows[placementId] }
        if (flow == null) {
            Log.w(TAG, "Paywall show skipped: flow not loaded, placement=$placementId")
            return
        }

        Adapty.logShowFlow(flow) { error ->
            if (error != null) {
                Log.e(TAG, "Paywall show failed: $placementId", error)
            } else {
                Log.d(TAG, "Paywall show registered: $placementId")
            }
        }
    }

    override fun preloadPlacements(placementIds: Collection<String>) {
        if (!initialized) {
            Log.w(TAG, "Preload skipped: AdaptyService is not initialized")
            return
        }

        // Duplicates are dropped and cached placements skipped; failures are only logged.
        placementIds.distinct().forEach { placementId ->
            if (getCachedProducts(placementId) != null) return@forEach
            loadPlacement(placementId) { result ->
                result.exceptionOrNull()?.let { error ->
                    Log.w(TAG, "Failed to preload placement: $placementId", error)
                }
            }
        }
    }

    override fun purchase(
        activity: Activity,
        product: BillingProduct,
        onResult: (BillingPurchaseResult) -> Unit
    ) {
        if (!initialized) {
            onResult(BillingPurchaseResult.Error("AdaptyService is not initialized"))
            return
        }

        // The product must come from this instance's mapping, since the key is the generated id.
        val adaptyProduct = synchronized(adaptyProducts) { adaptyProducts[product.id] }
        if (adaptyProduct == null) {
            onResult(BillingPurchaseResult.Error("Product not found: ${product.id}"))
            return
        }

        Adapty.makePurchase(activity, adaptyProduct) { result ->
            when (result) {
                is AdaptyResult.Success -> when (val purchase = result.value) {
                    is AdaptyPurchaseResult.Success -> {
                        // A successful purchase alone is not reported as success; the returned
                        // profile must grant accessLevelId, otherwise the caller gets an Error.
                        updateProfile(purchase.profile)
                        if (isPremium()) {
                            onResult(BillingPurchaseResult.Success)
                        } else {
                            onResult(BillingPurchaseResult.Error("Premium access wasn't granted"))
                        }
                    }
                    AdaptyPurchaseResult.UserCanceled -> {
                        onResult(BillingPurchaseResult.Cancelled)
                    }
                    AdaptyPurchaseResult.Pending -> {
                        onResult(BillingPurchaseResult.Pending)
                    }
                }
                is AdaptyResult.Error -> onResult(BillingPurchaseResult.Error(result.error.message))
            }
        }
    }

    /**
     * Reports whether the restored profile grants premium, not merely that the restore call
     * succeeded.
     */
    override fun restorePurchases(onResult: (Result<Boolean>) -> Unit) {
        if (!initialized) {
            onResult(Result.failure(notInitialized()))
            return
        }

        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    updateProfile(result.value)
                    onResult(Result.success(isPremium()))
                }
                is AdaptyResult.Error -> onResult(Result.failure(IllegalStateException(result.error.message)))
            }
        }
    }

    /**
     * The callback is optional so callers can refresh premium state without waiting for the
     * result.
     */
    override fun refreshProfile(onResult: ((Result<Boolean>) -> Unit)?) {
        if (!initialized) {
            onResult?.invoke(Result.failure(notInitialized()))
            return
        }

        Adapty.getProfile { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    updateProfile(result.value)
                    onResult?.invoke(Result.success(isPremium()))
                }
                is AdaptyResult.Error -> onResult?.invoke(Result.failure(IllegalStateException(result.error.message)))
            }
        }
    }

    override fun setAmplitudeDeviceId(id: String) {
        if (!initialized || id.isBlank()) return

        Adapty.setIntegrationIdentifier(
            AdaptyIntegrationIdentifier.amplitudeDeviceId(id)
        ) { error ->
            if (error != null) {
                Log.e(TAG, "Amplitude Device ID failed", error)
            } else {
                Log.d(TAG, "Amplitude Device ID registered")
            }
        }
    }

    override fun setAppsFlyerId(id: String) {
        if (!initialized) return
        // Blank ids are rejected inside ensureAppsFlyerIdRegistered.
        ensureAppsFlyerIdRegistered(id)
    }

    override fun setFacebookAnonymousId(id: String) {
        if (!initialized || id.isBlank()) return
        // Only the check is under the lock; the SDK call runs outside it and the id is recorded in
        // its success callback.
        synchronized(this) {
            if (lastFacebookAnonymousId == id) return
        }

        Adapty.setIntegrationIdentifier(
            AdaptyIntegrationIdentifier.facebookAnonymousId(id)
        ) { error ->
            if (error != null) {
                Log.e(TAG, "Facebook Anonymous ID failed", error)
            } else {
                synchronized(this) { lastFacebookAnonymousId = id }
                Log.d(TAG, "Facebook Anonymous ID registered")
            }
        }
    }

    override fun setFirebaseAppInstanceId(id: String) {
        if (!initialized || id.isBlank()) return
        synchronized(this) {
            if (lastFirebaseAppInstanceId == id) return
        }

        Adapty.setIntegrationIdentifier(
            AdaptyIntegrationIdentifier.firebaseAppInstanceId(id)
        ) { error ->
            if (error != null) {
                Log.e(TAG, "Firebase App Instance ID failed", error)
            } else {
                synchronized(this) { lastFirebaseAppInstanceId = id }
                Log.d(TAG, "Firebase App Instance ID registered")
            }
        }
    }

    override fun updateAttribution(data: AttributionData) {
        // Only AppsFlyer-sourced data with a non-blank integration id is accepted.
        if (!initialized || data.source != "appsflyer" || data.integrationId.isBlank()) return

        synchronized(attributionLock) {
            if (data == sentAttribution) return
            // Replaces any earlier pending data, so only the latest value waits to be sent.
            pendingAttribution = data
        }
        sendPendingAttribution()
    }

    // Registers the AppsFlyer ID once; callbacks queued meanwhile run after a successful registration.
    private fun ensureAppsFlyerIdRegistered(id: String, onSuccess: () -> Unit = {}) {
        if (id.isBlank()) return

        // The lock only decides what to do; the SDK call and onSuccess run outside it.
        var runNow = false
        var register = false
        synchronized(attributionLock) {
            if (registeredAppsFlyerId == id) {
                runNow = true
            } else {
                appsFlyerIdCallbacks.add(onSuccess)
                // When another registration is running, this callback just waits in the queue for
                // that one to finish.
                if (registeringAppsFlyerId == null) {
                    registeringAppsFlyerId = id
                    register = true
                }
            }
        }

        if (runNow) {
            onSuccess()
            return
        }
        if (!register) return

        Adapty.setIntegrationIdentifier(
            AdaptyIntegrationIdentifier.appsflyerId(id)
        ) { error ->
            val callbacks = synchronized(attributionLock) {
                registeringAppsFlyerId = null
                if (error == null) {
                    registeredAppsFlyerId = id
                }
                // Copied and cleared under the lock, then run outside it; on error the queued
                // callbacks are dropped, not run.
                appsFlyerIdCallbacks.toList().also { appsFlyerIdCallbacks.clear() }
            }
            if (error != null) {
                Log.e(TAG, "AppsFlyer ID failed", error)
            } else {
                Log.d(TAG, "AppsFlyer ID registered")
                callbacks.forEach { it() }
            }
        }
    }

    // Sends the pending attribution unless one is already in flight or it was already sent.
    private fun sendPendingAttribution() {
        val pending = synchronized(attributionLock) {
            // These returns leave sendPendingAttribution itself, since synchronized takes an
            // inline lambda.
            if (sendingAttribution != null) return
            val pending = pendingAttribution ?: return
            if (pending == sentAttribution) {
                pendingAttribution = null
                return
            }
            sendingAttribution = pending
            pending
        }

        // Conversion data is sent only after the AppsFlyer ID in the data has been registered.
        ensureAppsFlyerIdRegistered(pending.integrationId) {
            Adapty.updateExternalAttribution(
                pending.conversionData,
                AdaptyExternalAttributionProvider.APPSFLYER
            ) { error ->
                if (error != null) {
                    Log.e(TAG, "AppsFlyer attribution failed", error)
                    onAttributionFinished(pending, false)
                } else {
                    Log.d(TAG, "AppsFlyer attribution submitted")
                    onAttributionFinished(pending, true)
                }
            }
        }
    }

    /**
     * A finish for data that is no longer the one in flight is ignored. On failure sentAttribution
     * is unchanged and the next send starts only if different data is pending: if A fails while B
     * is pending, B is sent; if A fails with nothing newer, A waits for another updateAttribution.
     */
    private fun onAttributionFinished(data: AttributionData, success: Boolean) {
        val sendNext = synchronized(attributionLock) {
            if (sendingAttribution != data) return
            sendingAttribution = null
            if (success) {
                sentAttribution = data
                if (pendingAttribution == data) {
                    pendingAttribution = null
                }
            }
            val pending = pendingAttribution
            pending != null && pending != data
        }
        if (sendNext) {
            sendPendingAttribution()
        }
    }

    private fun loadProducts(
        placementId: String,
        flow: AdaptyFlow,
        onResult: (Result<List<BillingProduct>>) -> Unit
    ) {
        // Products are cached only on success, so a failed load is requested again next time.
        Adapty.getPaywallProducts(flow) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val placementProducts = result.value.map { adaptyProduct ->
                        adaptyProduct.toBillingProduct(placementId)
                    }
                    synchronized(products) { products[placementId] = placementProducts }
                    onResult(Result.success(placementProducts))
                }
                is AdaptyResult.Error -> onResult(Result.failure(IllegalStateException(result.error.message)))
            }
        }
    }

    /**
     * Each call generates a fresh random id and registers it, so reloading a placement yields new
     * ids while earlier ids still resolve in purchase.
     */
    private fun AdaptyPaywallProduct.toBillingProduct(placementId: String): BillingProduct {
        val subscription = subscriptionDetails
        val subscriptionPeriod = subscription?.subscriptionPeriod?.toBillingPeriod()
        // The introductory period comes only from a free-trial phase, matched by enum name.
        // hasIntroductoryOffer is true for any introductory phase, paid ones included.
        val introductoryPeriod = subscription
            ?.introductoryOfferPhases
            ?.firstOrNull { it.paymentMode.name == "FREE_TRIAL" }
            ?.subscriptionPeriod
            ?.toBillingPeriod()
        val adaptyProduct = this
        return BillingProduct(
            id = UUID.randomUUID().toString(),
            placementId = placementId,
            productId = vendorProductId,
            price = price.amount.toDouble(),
            localizedPrice = price.localizedString,
            currencySymbol = price.currencySymbol,
            currencyCode = price.currencyCode,
            planId = subscription?.basePlanId,
            offerId = subscription?.offerId,
            localizedPeriod = subscription?.localizedSubscriptionPeriod,
            period = subscriptionPeriod,
            trialPeriod = introductoryPeriod,
            hasIntroductoryOffer = subscription?.introductoryOfferPhases?.isNotEmpty() == true
        ).also { product ->
            synchronized(adaptyProducts) { adaptyProducts[product.id] = adaptyProduct }
        }
    }

    /**
     * E.g. 1 MONTH becomes Period(1, Month); an UNKNOWN unit yields null, leaving period or
     * trialPeriod null.
     */
    private fun AdaptyProductSubscriptionPeriod.toBillingPeriod(): BillingProduct.Period? =
        unit.toBillingPeriodUnit()?.let { BillingProduct.Period(numberOfUnits, it) }

    private fun AdaptyPeriodUnit.toBillingPeriodUnit(): BillingProduct.Period.PeriodUnit? = when (this) {
        AdaptyPeriodUnit.DAY -> BillingProduct.Period.PeriodUnit.Day
        AdaptyPeriodUnit.WEEK -> BillingProduct.Period.PeriodUnit.Week
        AdaptyPeriodUnit.MONTH -> BillingProduct.Period.PeriodUnit.Month
        AdaptyPeriodUnit.YEAR -> BillingProduct.Period.PeriodUnit.Year
        AdaptyPeriodUnit.UNKNOWN -> null
    }

    /**
     * Premium only when the profile has an active entry under accessLevelId; a missing entry
     * counts as Free.
     */
    private fun updateProfile(profile: AdaptyProfile) {
        _profileId.value = profile.profileId
        _premiumState.value = if (profile.accessLevels[accessLevelId]?.isActive == true) {
            PremiumState.Premium
        } else {
            PremiumState.Free
        }
        _identifiers.value = mapOf(
            "Adapty Profile ID" to profile.profileId,
            "Adapty Customer User ID" to profile.customerUserId
        )

        Log.d(TAG, "Premium state updated: ${_premiumState.value}")
    }

    private fun notInitialized(): IllegalStateException =
        IllegalStateException("AdaptyService is not initialized")

    /**
     * E.g. "en_US" becomes "en-us", so tags from Locale and from remote configs compare equal.
     */
    private fun normalizeLocale(locale: String): String =
        locale.replace('_', '-').lowercase(Locale.ROOT)

    private companion object {
        const val TAG = "BrilicAdapty"
        const val EN_LOCALE = "en"
    }
}
