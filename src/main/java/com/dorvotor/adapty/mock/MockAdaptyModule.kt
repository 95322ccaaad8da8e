/*
 * Lets the app start with a fake billing backend by building a MockAdaptyServiceImpl from the
 * constructor arguments and installing it into the shared AdaptyService when initialize runs. The
 * module holds no state of its own besides those arguments. Its flows, setters and
 * awaitPremiumStatus all forward to AdaptyService rather than to the mock, so they see whatever
 * service AdaptyService holds when they are called.
 */
package com.dorvotor.adapty.mock

import android.content.Context
import com.dorvotor.adapty.AdaptyService
import com.dorvotor.adapty.AdaptyServiceApi
import com.dorvotor.adapty.BillingProduct
import com.dorvotor.adapty.BillingPurchaseResult
import com.dorvotor.adapty.PremiumState
import com.dorvotor.core.PremiumStatus
import com.dorvotor.core.contract.AdaptyContract
import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapty module that installs [MockAdaptyServiceImpl] instead of the real Adapty service,
 * so the premium UI and purchase flow can be exercised without Adapty credentials.
 *
 * Set [purchaseResult] to BillingPurchaseResult.Success to simulate a successful purchase.
 */
class MockAdaptyModule(
    private val products: Map<String, List<BillingProduct>>,
    private val purchaseResult: BillingPurchaseResult = BillingPurchaseResult.Cancelled,
    private val initialPremiumState: PremiumState = PremiumState.Free,
    private val remoteConfigJson: String? = null,
) : AdaptyContract {
    override val id = "adapty"
    override val requiredForStartup = true

    /**
     * These two flows are read from AdaptyService once, when the module is constructed, and the
     * same references are returned on every later read.
     */
    override val identifiers: StateFlow<Map<String, String?>> = AdaptyService.identifiers
    override val profileId: StateFlow<String?> = AdaptyService.profileId

    /**
     * Each call creates a fresh mock, so calling initialize again resets premium state to
     * initialPremiumState and drops any Premium reached through a simulated purchase.
     */
    override fun initialize(context: Context, uaid: String) {
        AdaptyService.install(
            MockAdaptyServiceImpl(
                products = products,
                purchaseResult = purchaseResult,
                initialPremiumState = initialPremiumState,
                remoteConfigJson = remoteConfigJson,
            ),
        )
    }

    /**
     * These calls go through AdaptyService, not straight to the mock, whose matching methods are
     * empty no-ops.
     */
    override fun setAmplitudeDeviceId(id: String) = AdaptyService.setAmplitudeDeviceId(id)
    override fun setAppsFlyerId(id: String) = AdaptyService.setAppsFlyerId(id)
    override fun setFacebookAnonymousId(id: String) = AdaptyService.setFacebookAnonymousId(id)
    override fun setFirebaseAppInstanceId(id: String) = AdaptyService.setFirebaseAppInstanceId(id)
    override fun updateAttribution(data: AttributionData) = AdaptyService.updateAttribution(data)
    override suspend fun awaitPremiumStatus(): Result<PremiumStatus> = AdaptyService.awaitPremiumStatus()
}
