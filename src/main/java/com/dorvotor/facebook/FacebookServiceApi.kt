package com.dorvotor.facebook

import kotlinx.coroutines.flow.StateFlow

interface FacebookServiceApi {
    val anonymousId: StateFlow<String?>
    val identifiers: StateFlow<Map<String, String?>>
    val isAutoLogAppEventsEnabled: Boolean

    /**
     * Calls made before initialization are queued; the default empty map sends the event with no
     * parameters.
     */
    fun logEvent(name: String, parameters: Map<String, Any?> = emptyMap())

    fun logOnboardingCompleted()

    fun setAutoLogAppEventsEnabled(enabled: Boolean)

    fun flush()
}
