package com.dorvotor.appsflyer

import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.flow.StateFlow

/**
 * Service interface for analytics and attribution tracking.
 */
interface AppsFlyerServiceApi {
    /** Current AppsFlyer unique identifier. */
    val appsFlyerId: StateFlow<String?>

    /**
     * Hidden from Java callers.
     */
    @get:JvmSynthetic
    val appsFlyerId_2: String?

    /** Loaded AppsFlyer attribution payload. */
    val attribution: StateFlow<AppsFlyerAttribution?>

    /**
     * Carries the same UID and conversion data as attribution, with "appsflyer" as the source.
     */
    val coreAttribution: StateFlow<AttributionData?>

    /**
     * Known identifier values keyed by name.
     */
    val identifiers: StateFlow<Map<String, String?>>

    /**
     * Sets the customer user ID for AppsFlyer.
     */
    fun setCustomerUserId(userId: String)
    
    /**
     * Logs an analytics event.
     */
    fun logEvent(name: String, params: Map<String, Any>? = null)

    /**
     * Logs onboarding completion in AppsFlyer-compatible primitive strings.
     */
    fun logOnboardingCompleted(completion: OnboardingCompletion)

    /**
     * Updates the Firebase Cloud Messaging token with AppsFlyer.
     */
    fun updateFcmToken(token: String)
}
