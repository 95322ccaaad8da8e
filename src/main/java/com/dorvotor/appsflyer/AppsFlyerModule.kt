/*
 * Implements AppsFlyerContract by handing every call and state flow to AppsFlyerService, supplying
 * the dev key and debug flag given at construction.
 */
package com.dorvotor.appsflyer

import android.content.Context
import com.dorvotor.core.contract.AppsFlyerContract
import com.dorvotor.core.contract.AttributionData
import kotlinx.coroutines.flow.StateFlow

/**
 * Module wrapper for AppsFlyer services.
 */
class AppsFlyerModule(
    private val devKey: String,
    private val debugLog: Boolean = false
) : AppsFlyerContract {
    override val id: String = "appsflyer"

    /**
     * These are the service's own flow objects, so every module instance observes the same shared
     * state.
     */
    override val identifiers: StateFlow<Map<String, String?>> = AppsFlyerService.identifiers
    override val appsFlyerId: StateFlow<String?> = AppsFlyerService.appsFlyerId
    override val attribution: StateFlow<AttributionData?> = AppsFlyerService.coreAttribution

    override fun prepare(context: Context) {
        AppsFlyerService.prepare(context, devKey, debugLog)
    }

    /**
     * Both setup calls pass the same stored dev key and debug flag.
     */
    override fun initialize(context: Context, uaid: String) {
        AppsFlyerService.initialize(context, devKey, uaid, debugLog)
    }

    override fun setAdditionalIdentifier(key: String, value: String) {
        AppsFlyerService.setAdditionalIdentifier(key, value)
    }
}
