/*
 * Connects modules that are already Ready in the registry so that their identifier flows feed one
 * another. connect checks readiness once, from the registry's current status snapshot, so a module
 * that becomes Ready later is not wired. Each non-blank identifier a source emits goes through
 * deliver to each Ready target, and deliver logs the outcome. All collectors are launched in the
 * supplied scope and keep running until that scope is cancelled.
 */
package com.dorvotor.core

import android.util.Log
import com.dorvotor.core.module.BrilicModule
import com.dorvotor.core.module.BrilicModuleStatus
import com.dorvotor.core.module.BrilicRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Listens to the identifier flows of ready modules and wires cross-SDK
 * attribution/identity data automatically.
 *
 * The connector only acts when BOTH modules involved are present in the
 * [BrilicIntegrations] bundle and their registry status is [BrilicModuleStatus.Ready].
 */
class BrilicIntegrationConnector(private val scope: CoroutineScope) {

    private companion object {
        const val TAG = "BrilicConnector"
    }

    /**
     * Returns the module only if its id currently maps to Ready. A null module or any other status
     * gives null, and every later deliver to that target then does nothing.
     */
    private inline fun <reified T : BrilicModule> ready(
        registry: BrilicRegistry,
        module: T?
    ): T? {
        if (module == null) return null
        val status = registry.statuses.value[module.id]
        return if (status is BrilicModuleStatus.Ready) module else null
    }

    /**
     * A null target returns quietly. An exception from action is caught and logged, so one failing
     * SDK does not stop the other deliveries in the same callback and does not end the collector.
     */
    private inline fun <reified T : BrilicModule> deliver(
        source: String,
        target: String,
        module: T?,
        action: (T) -> Unit
    ) {
        if (module == null) return
        try {
            action(module)
            Log.d(TAG, "$source -> $target: submitted to SDK")
        } catch (e: Exception) {
            Log.e(TAG, "$source -> $target: failed", e)
        }
    }

    // Null and blank values are skipped.
    private fun observe(source: StateFlow<String?>, name: String, action: (String) -> Unit) {
        // Because the source is a StateFlow, the collector first gets the current value and then
        // each change. A value equal to the previous one is not emitted again.
        source
            .filterNotNull()
            .filter { it.isNotBlank() }
            .onEach { value ->
                Log.d(TAG, "$name available")
                action(value)
            }
            .launchIn(scope)
    }

    internal fun connect(integrations: BrilicIntegrations, registry: BrilicRegistry) {
        val firebase  = ready(registry, integrations.firebase)
        val appsFlyer = ready(registry, integrations.appsFlyer)
        val adapty    = ready(registry, integrations.adapty)
        val amplitude = ready(registry, integrations.amplitude)
        val facebook  = ready(registry, integrations.facebook)

        // A source is observed even when its target is not Ready. For example, if Facebook is
        // Ready and Adapty is not, each ID still reaches deliver, which does nothing.
        facebook?.anonymousId?.let { id ->
            observe(id, "Facebook Anonymous ID") { value ->
                deliver("Facebook", "Adapty", adapty) { it.setFacebookAnonymousId(value) }
            }
        }

        firebase?.appInstanceId?.let { id ->
            observe(id, "Firebase App Instance ID") { value ->
                deliver("Firebase", "Adapty", adapty) { it.setFirebaseAppInstanceId(value) }
                // Deliveries run in the order written, and each is guarded on its own by deliver.
                deliver("Firebase", "AppsFlyer", appsFlyer) { it.setAdditionalIdentifier("firebase_app_instance_id", value) }
                deliver("Firebase", "Amplitude", amplitude) { it.setUserProperty("firebase_app_instance_id", value) }
            }
        }

        appsFlyer?.appsFlyerId?.let { id ->
            observe(id, "AppsFlyer UID") { value ->
                deliver("AppsFlyer", "Adapty", adapty) { it.setAppsFlyerId(value) }
                deliver("AppsFlyer", "Amplitude", amplitude) { it.setUserProperty("appsflyer_id", value) }
            }
        }

        // Unlike the identifiers, attribution does not pass through observe, so there is no blank
        // check: every non-null emission goes to Adapty.
        appsFlyer?.attribution
            ?.filterNotNull()
            ?.onEach { data ->
                deliver("AppsFlyer attribution", "Adapty", adapty) { it.updateAttribution(data) }
            }
            ?.launchIn(scope)

        amplitude?.deviceId?.let { id ->
            observe(id, "Amplitude Device ID") { value ->
                deliver("Amplitude", "Adapty", adapty) { it.setAmplitudeDeviceId(value) }
                deliver("Amplitude", "AppsFlyer", appsFlyer) { it.setAdditionalIdentifier("amplitude_device_id", value) }
            }
        }

        // The Adapty profile ID is sent only to Amplitude, under the property key
        // adapty_profile_id.
        adapty?.profileId?.let { id ->
            observe(id, "Adapty Profile ID") { value ->
                deliver("Adapty", "Amplitude", amplitude) { it.setUserProperty("adapty_profile_id", value) }
            }
        }
    }
}
