// Stand-in for the Adapty billing SDK (not served): the models AdaptyServiceImpl reads.
package com.adapty.models

import java.math.BigDecimal

class AdaptyConfig private constructor(val apiKey: String, val customerUserId: String?) {
    class Builder(private val apiKey: String) {
        private var customerUserId: String? = null

        fun withCustomerUserId(id: String) = apply { customerUserId = id }

        fun build() = AdaptyConfig(apiKey, customerUserId)
    }
}

class AdaptyFlow(val placementId: String, val remoteConfigs: List<RemoteConfig>, internal val products: List<AdaptyPaywallProduct>) {
    class RemoteConfig(val locale: String, val jsonString: String)
}

class AdaptyIntegrationIdentifier private constructor(val key: String, val value: String) {
    companion object {
        fun amplitudeDeviceId(id: String) = AdaptyIntegrationIdentifier("amplitude_device_id", id)
        fun facebookAnonymousId(id: String) = AdaptyIntegrationIdentifier("facebook_anonymous_id", id)
        fun firebaseAppInstanceId(id: String) = AdaptyIntegrationIdentifier("firebase_app_instance_id", id)
        fun appsflyerId(id: String) = AdaptyIntegrationIdentifier("appsflyer_id", id)
    }
}

/**
 * Only AppsFlyer is listed here, while the real SDK's enum also names other attribution providers.
 */
enum class AdaptyExternalAttributionProvider { APPSFLYER }

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

class AdaptyProductSubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
    internal val accessLevelId: String,
) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencySymbol: String, val currencyCode: String)

    class SubscriptionDetails(
        val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
        val localizedSubscriptionPeriod: String,
        val introductoryOfferPhases: List<Phase>,
        val basePlanId: String,
        val offerId: String?,
    ) {
        class Phase(val paymentMode: PaymentMode, val subscriptionPeriod: AdaptyProductSubscriptionPeriod)

        enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT }
    }
}

/**
 * Holds only ids and active flags, whereas the real profile also carries subscriptions, purchases
 * and custom attributes.
 */
class AdaptyProfile(val profileId: String, val customerUserId: String?, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean)
}

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile) : AdaptyPurchaseResult()
    data object UserCanceled : AdaptyPurchaseResult()
    data object Pending : AdaptyPurchaseResult()
}
