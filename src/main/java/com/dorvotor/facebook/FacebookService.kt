/*
 * Process-wide adapter over the Facebook SDK that puts every event, auto-log setting and flush
 * request into one bounded FIFO and replays it in order through the AppEventsLogger. Before
 * initialize creates the logger, calls only accumulate; initialize publishes the app, user and
 * anonymous IDs and drains the backlog. Afterwards each call enqueues and drains at once, with one
 * thread working the queue at a time.
 */
package com.dorvotor.facebook

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Facebook adapter built directly on the Facebook SDK.
 *
 * All SDK submissions are released through one ordered queue, which is
 * drained once the logger has been initialized.
 */
internal object FacebookService : FacebookServiceApi {
    private sealed interface PendingOperation {
        data class Event(val name: String, val parameters: Bundle) : PendingOperation
        data class AutoLogAppEvents(val enabled: Boolean) : PendingOperation
        object Flush : PendingOperation
    }

    /**
     * Null until initialize succeeds; while it is null, drainPendingOperations leaves work queued.
     */
    @Volatile private var logger: AppEventsLogger? = null
    private val queueLock = Any()
    private val pendingOperations = ArrayDeque<PendingOperation>()
    private var draining = false

    private val _anonymousId = MutableStateFlow<String?>(null)
    override val anonymousId: StateFlow<String?> = _anonymousId.asStateFlow()

    /**
     * All three keys exist from the start with null values, so readers see a stable key set.
     */
    private val _identifiers = MutableStateFlow<Map<String, String?>>(
        mapOf("Facebook App ID" to null, "Facebook User ID" to null, "Facebook Anonymous ID" to null),
    )
    override val identifiers: StateFlow<Map<String, String?>> = _identifiers.asStateFlow()

    /** Initializes the SDK, attributes events to the given user ID, and drains queued work. */
    @Synchronized
    internal fun initialize(context: Context, userId: String) {
        // Repeat calls are no-ops, so the first user ID stays attributed.
        if (logger != null) return
        // A blank ID throws IllegalArgumentException and a missing SDK setup throws
        // IllegalStateException, both before any state changes.
        require(userId.isNotBlank()) { "Facebook User ID cannot be blank" }
        check(FacebookSdk.isInitialized()) {
            "Facebook SDK is not initialized. Configure com.facebook.sdk.ApplicationId and " +
                "com.facebook.sdk.ClientToken in the application manifest."
        }

        // The application context keeps the process-wide singleton from retaining an Activity.
        val logContext = context.applicationContext

        FacebookSdk.fullyInitialize()
        val appEventsLogger = AppEventsLogger.newLogger(logContext)
        AppEventsLogger.setUserID(userId)

        val fbAnonId = AppEventsLogger.getAnonymousAppDeviceGUID(logContext)
        _anonymousId.value = fbAnonId
        _identifiers.value = mapOf(
            "Facebook App ID" to FacebookSdk.getApplicationId(),
            "Facebook User ID" to userId,
            "Facebook Anonymous ID" to fbAnonId,
        )
        // The logger is set under queueLock, after the identifiers, so a concurrent drain sees it
        // consistently and then releases everything queued earlier.
        synchronized(queueLock) { logger = appEventsLogger }
        drainPendingOperations()
    }

    override fun logEvent(name: String, parameters: Map<String, Any?>) {
        val eventParameters = Bundle()
        // Null values are dropped, numbers become doubles (Int 3 is stored as 3.0), and any other
        // type, such as true, is stored as its string form.
        parameters.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is String -> eventParameters.putString(key, value)
                is Number -> eventParameters.putDouble(key, value.toDouble())
                else -> eventParameters.putString(key, value.toString())
            }
        }
        enqueue(PendingOperation.Event(name, eventParameters))
    }

    override fun logOnboardingCompleted() {
        logEvent("fb_mobile_tutorial_completion")
    }

    override fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        // Queued so a preference set before initialization is applied once the logger exists.
        enqueue(PendingOperation.AutoLogAppEvents(enabled))
    }

    override fun flush() {
        enqueue(PendingOperation.Flush)
    }

    /**
     * Reports false before initialization, even if the SDK flag is on.
     */
    override val isAutoLogAppEventsEnabled: Boolean
        get() = logger != null && FacebookSdk.getAutoLogAppEventsEnabled()

    private fun enqueue(operation: PendingOperation) {
        synchronized(queueLock) {
            // The queue is bounded; when full, the oldest operation is dropped.
            if (pendingOperations.size >= MAX_PENDING_OPERATIONS) {
                // Example: with 1,000 operations waiting before initialization, the 1,001st call
                // evicts the first.
                pendingOperations.removeFirst()
                Log.w(TAG, "Pending queue is full; oldest operation dropped")
            }
            pendingOperations.addLast(operation)
        }
        drainPendingOperations()
    }

    private fun drainPendingOperations() {
        val appEventsLogger = synchronized(queueLock) {
            val current = logger ?: return
            // If another thread is already draining, it will also pick up this operation, because
            // it rechecks the queue under the lock before stopping.
            if (draining) return
            draining = true
            current
        }
        while (true) {
            val operation = synchronized(queueLock) {
                if (pendingOperations.isEmpty()) {
                    // The flag is cleared in the same locked block as the emptiness check, so an
                    // operation enqueued afterwards finds draining false and is drained by its own
                    // caller, and nothing is stranded.
                    draining = false
                    return
                }
                pendingOperations.removeFirst()
            }
            // A failing call drops only that operation; draining continues with the rest.
            try {
                // SDK calls run outside the lock, so enqueuing threads are not blocked by them.
                when (operation) {
                    is PendingOperation.Event -> appEventsLogger.logEvent(operation.name, operation.parameters)
                    is PendingOperation.AutoLogAppEvents -> FacebookSdk.setAutoLogAppEventsEnabled(operation.enabled)
                    PendingOperation.Flush -> appEventsLogger.flush()
                }
            } catch (exception: Exception) {
                Log.e(TAG, "Failed to submit ${operation.javaClass.simpleName}; operation dropped", exception)
            }
        }
    }

    private const val TAG = "BrilicFacebook"

    private const val MAX_PENDING_OPERATIONS = 1_000
}
