// Stand-in for the Adapty billing SDK, which no registry serves; the README names it. It answers
// as a store where nothing was bought: the profile has no active access level, and a purchase is
// cancelled unless a test sets nextPurchase. Placements, their products and remote configs come
// from placements.json beside this file.
package com.adapty

import android.app.Activity
import android.content.Context
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyExternalAttributionProvider
import com.adapty.models.AdaptyFlow
import com.adapty.models.AdaptyIntegrationIdentifier
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyError
import com.adapty.utils.AdaptyResult
import org.json.JSONObject
import java.util.UUID

object Adapty {
    enum class StandInPurchase { CANCELLED, SUCCESS, PENDING }

    /** How the next purchase ends; only a test sets it, and it falls back to CANCELLED once used. */
    @Volatile
    var nextPurchase = StandInPurchase.CANCELLED

    /** The ids and attribution the app handed over, as the service would keep them. */
    val integrationIds = mutableMapOf<String, String>()
    val attributions = mutableListOf<Map<*, *>>()

    private var config: AdaptyConfig? = null
    private var profileId = ""
    private val activeAccessLevels = mutableSetOf<String>()
    private var profileListener: ((AdaptyProfile) -> Unit)? = null
    private val placements: JSONObject by lazy {
        JSONObject(Adapty::class.java.getResourceAsStream("placements.json")!!.bufferedReader().readText())
    }

    /**
     * The context is ignored and the profile id is a random UUID made on the spot, whereas the
     * real SDK gets its profile from Adapty's servers.
     */
    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
        profileId = UUID.randomUUID().toString()
    }

    fun setOnProfileUpdatedListener(listener: (AdaptyProfile) -> Unit) {
        profileListener = listener
        listener(profile())
    }

    fun getFlow(placementId: String, callback: (AdaptyResult<AdaptyFlow>) -> Unit) {
        val placement = placements.getJSONObject("placements").optJSONObject(placementId)
            ?: return callback(AdaptyResult.Error(AdaptyError("No placement $placementId")))
        val products = placement.getJSONArray("products").let { ids ->
            (0 until ids.length()).map { product(ids.getString(it)) }
        }
        val config = placement.optJSONObject("remoteConfig")
            ?.let { listOf(AdaptyFlow.RemoteConfig("en", it.toString())) }
            ?: emptyList()
        callback(AdaptyResult.Success(AdaptyFlow(placementId, config, products)))
    }

    fun logShowFlow(flow: AdaptyFlow, callback: (AdaptyError?) -> Unit) = callback(null)

    fun getPaywallProducts(flow: AdaptyFlow, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) =
        callback(AdaptyResult.Success(flow.products))

    /**
     * The activity is ignored and no purchase sheet opens, unlike the real SDK, which starts
     * Google Play's billing flow from that activity.
     */
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyPurchaseResult>) -> Unit) {
        val outcome = nextPurchase
        nextPurchase = StandInPurchase.CANCELLED
        val result = when (outcome) {
            StandInPurchase.CANCELLED -> AdaptyPurchaseResult.UserCanceled
            StandInPurchase.PENDING -> AdaptyPurchaseResult.Pending
            StandInPurchase.SUCCESS -> {
                activeAccessLevels += product.accessLevelId
                profileListener?.invoke(profile())
                AdaptyPurchaseResult.Success(profile())
            }
        }
        callback(AdaptyResult.Success(result))
    }

    /**
     * Asks no store for past purchases, unlike the real restore, which syncs the user's Google
     * Play purchases; here it only returns the profile already held.
     */
    fun restorePurchases(callback: (AdaptyResult<AdaptyProfile>) -> Unit) = getProfile(callback)

    fun getProfile(callback: (AdaptyResult<AdaptyProfile>) -> Unit) =
        if (config == null) callback(AdaptyResult.Error(AdaptyError("Adapty is not activated")))
        else callback(AdaptyResult.Success(profile()))

    fun setIntegrationIdentifier(identifier: AdaptyIntegrationIdentifier, callback: (AdaptyError?) -> Unit) {
        integrationIds[identifier.key] = identifier.value
        callback(null)
    }

    fun updateExternalAttribution(data: Map<*, *>, provider: AdaptyExternalAttributionProvider, callback: (AdaptyError?) -> Unit) {
        attributions += data
        callback(null)
    }

    private fun profile() = AdaptyProfile(
        profileId,
        config?.customerUserId,
        activeAccessLevels.associateWith { AdaptyProfile.AccessLevel(isActive = true) },
    )

    private fun product(id: String): AdaptyPaywallProduct {
        val json = placements.getJSONObject("products").getJSONObject(id)
        fun period(text: String) = text.split(' ').let {
            AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit.valueOf(it[1]), it[0].toInt())
        }
        val trial = json.optString("trial").takeIf { it.isNotEmpty() }?.let {
            AdaptyPaywallProduct.SubscriptionDetails.Phase(AdaptyPaywallProduct.SubscriptionDetails.PaymentMode.FREE_TRIAL, period(it))
        }
        // Prices are always USD with a "$" prefix, whereas the real SDK takes each product's
        // localized price and currency from the store.
        return AdaptyPaywallProduct(
            vendorProductId = id,
            price = AdaptyPaywallProduct.Price(
                json.getString("price").toBigDecimal(),
                "$" + json.getString("price"),
                "$",
                "USD",
            ),
            subscriptionDetails = AdaptyPaywallProduct.SubscriptionDetails(
                subscriptionPeriod = period(json.getString("period")),
                localizedSubscriptionPeriod = json.getString("periodText"),
                introductoryOfferPhases = listOfNotNull(trial),
                basePlanId = id,
                offerId = if (trial != null) "$id-trial" else null,
            ),
            accessLevelId = json.getString("accessLevel"),
        )
    }
}
