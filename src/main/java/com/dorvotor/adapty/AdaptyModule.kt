/*
 * Plugs Adapty into the SDK's module contract. initialize builds and activates a service and
 * installs it in AdaptyService. Every other member delegates to AdaptyService, so the flows and
 * calls reach whichever service is installed there when they are used.
 */
package com.dorvotor.adapty

import android.content.Context
import com.dorvotor.core.PremiumStatus
import com.dorvotor.core.contract.AdaptyContract
import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapty module: activates the Adapty SDK through [AdaptyServiceImpl] with the install id as the
 * customer user id, and installs it in [AdaptyService], as [com.dorvotor.adapty.mock.MockAdaptyModule]
 * does with the mock.
 */
class AdaptyModule(
    private val apiKey: String,
    private val accessLevelId: String = "premium",
) : AdaptyContract {
    override val id = "adapty"
    override val requiredForStartup = true

    /**
     * Read from AdaptyService once, when the module is constructed, before initialize has
     * installed any service.
     */
    override val identifiers: StateFlow<Map<String, String?>> = AdaptyService.identifiers
    override val profileId: StateFlow<String?> = AdaptyService.profileId

    override fun initialize(context: Context, uaid: String) {
        val service = AdaptyServiceImpl()
        // The service is initialized with the key, access level and install id before install, so
        // AdaptyService receives it already set up.
        service.initialize(context, apiKey, accessLevelId, uaid)
        AdaptyService.install(service)
    }

    /**
     * These forward to AdaptyService, not to the service built in initialize, so each acts on
     * whatever AdaptyService holds at call time.
     */
    override fun setAmplitudeDeviceId(id: String) = AdaptyService.setAmplitudeDeviceId(id)
    override fun setAppsFlyerId(id: String) = AdaptyService.setAppsFlyerId(id)
    override fun setFacebookAnonymousId(id: String) = AdaptyService.setFacebookAnonymousId(id)
    override fun setFirebaseAppInstanceId(id: String) = AdaptyService.setFirebaseAppInstanceId(id)
    override fun updateAttribution(data: AttributionData) = AdaptyService.updateAttribution(data)
    override suspend fun awaitPremiumStatus(): Result<PremiumStatus> = AdaptyService.awaitPremiumStatus()
}
