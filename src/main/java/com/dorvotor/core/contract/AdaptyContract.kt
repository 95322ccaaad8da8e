/*
 * Declares a module exposing a nullable observable profile id, a suspending premium status lookup
 * returning Result, and setters for four identifier strings and attribution data.
 */
package com.dorvotor.core.contract

import com.dorvotor.core.PremiumStatus
import com.dorvotor.core.module.BrilicModule
import kotlinx.coroutines.flow.StateFlow

interface AdaptyContract : BrilicModule, IdentifierProvider {
    val profileId: StateFlow<String?>
    suspend fun awaitPremiumStatus(): Result<PremiumStatus>
    fun setAppsFlyerId(id: String)
    fun setAmplitudeDeviceId(id: String)
    fun setFirebaseAppInstanceId(id: String)
    fun setFacebookAnonymousId(id: String)
    fun updateAttribution(data: AttributionData)
}
