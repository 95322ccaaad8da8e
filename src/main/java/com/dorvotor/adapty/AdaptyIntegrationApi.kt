package com.dorvotor.adapty

import com.dorvotor.core.contract.AttributionData

/**
 * The ids and attribution that the other SDKs hand to Adapty, set on whichever service is installed.
 */
interface AdaptyIntegrationApi {
    fun setAmplitudeDeviceId(id: String)
    fun setAppsFlyerId(id: String)
    fun setFacebookAnonymousId(id: String)
    fun setFirebaseAppInstanceId(id: String)
    fun updateAttribution(data: AttributionData)
}
