/*
 * Buffers analytics and Crashlytics calls in a bounded first-in, first-out queue until initialize
 * creates the Firebase clients, then replays them in order. After that, every write call still
 * goes through the queue and is drained on the calling thread. A draining flag lets only one
 * thread run the loop at a time, while other callers just append. Initialize also starts
 * asynchronous lookups of the installation and app instance ids and publishes the results into the
 * StateFlows.
 */
package com.dorvotor.firebase

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object FirebaseService : FirebaseServiceApi {
    private const val TAG = "BrilicFirebase"
    /**
     * When the queue is full, the oldest entry is evicted, so the 1,001st call made before
     * initialize drops the first one.
     */
    private const val MAX_PENDING_OPERATIONS = 1_000

    @Volatile private var analytics: FirebaseAnalytics? = null
    @Volatile private var crashlytics: FirebaseCrashlytics? = null
    @Volatile private var installations: FirebaseInstallations? = null
    /**
     * Read and written only inside synchronized(this), so a second initialize call returns without
     * creating clients again.
     */
    private var initialized = false

    /**
     * One variant per public write call, holding its arguments until the drain loop replays them
     * against the clients.
     */
    private sealed interface PendingOperation {
        data class Event(val name: String, val params: Bundle?) : PendingOperation
        data class UserId(val value: String?) : PendingOperation
        data class ExceptionReport(val throwable: Throwable) : PendingOperation
        data class CustomKey(val key: String, val value: String) : PendingOperation
        data class CrashlyticsEnabled(val enabled: Boolean) : PendingOperation
    }

    /**
     * Both clients are published together under queueLock, so the drain loop never sees one
     * without the other.
     */
    private data class ReadyClients(
        val analytics: FirebaseAnalytics,
        val crashlytics: FirebaseCrashlytics,
    )

    private val queueLock = Any()
    private val pendingOperations = ArrayDeque<PendingOperation>()
    private var readyClients: ReadyClients? = null
    /**
     * True while one thread runs the drain loop; a concurrent enqueue sees it, returns, and leaves
     * its operation for that loop.
     */
    private var draining = false

    private val _appInstanceId = MutableStateFlow<String?>(null)
    override val appInstanceId = _appInstanceId.asStateFlow()

    /**
     * Both keys exist from the start with null values, so observers always see the same key set; a
     * failed lookup publishes null again.
     */
    private val _identifiers = MutableStateFlow<Map<String, String?>>(
        mapOf(
            "Firebase Installation ID" to null,
            "Firebase App Instance ID" to null,
        )
    )
    override val identifiers = _identifiers.asStateFlow()

    internal fun initialize(context: Context) {
        synchronized(this) {
            if (initialized) return
            val clients = ReadyClients(
                analytics = FirebaseAnalytics.getInstance(context.applicationContext),
                crashlytics = FirebaseCrashlytics.getInstance(),
            )
            analytics = clients.analytics
            crashlytics = clients.crashlytics
            installations = FirebaseInstallations.getInstance()
            initialized = true
            // readyClients is set before draining so the backlog built up before initialize
            // reaches the clients in call order.
            synchronized(queueLock) {
                readyClients = clients
            }
            drainPendingOperations()

            // The callbacks run when the Firebase task completes, so these values arrive some time
            // after initialize returns.
            getAppInstanceId { id ->
                _appInstanceId.value = id
                _identifiers.update { it + ("Firebase App Instance ID" to id) }
            }
            getInstallationId { id ->
                _identifiers.update { it + ("Firebase Installation ID" to id) }
            }
        }
    }

    override fun getInstallationId(onResult: (String?) -> Unit) {
        // Before initialize this reports null at once instead of waiting.
        val client = installations
        if (client == null) {
            onResult(null)
            return
        }
        client.id
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onResult(null) }
    }

    override fun getAppInstanceId(onResult: (String?) -> Unit) {
        val client = analytics
        if (client == null) {
            onResult(null)
            return
        }
        client.appInstanceId
            .addOnSuccessListener { onResult(it) }
            .addOnFailureListener { onResult(null) }
    }

    /**
     * Reports false until initialize has created the Crashlytics client.
     */
    override fun isCrashlyticsEnabled(): Boolean = crashlytics?.isCrashlyticsCollectionEnabled() ?: false

    override fun logEvent(name: String, params: Bundle?) {
        // Snapshot at call time so future caller mutations cannot affect this operation.
        enqueue(PendingOperation.Event(name, snapshotBundle(params)))
    }

    override fun recordException(throwable: Throwable) {
        enqueue(PendingOperation.ExceptionReport(throwable))
    }

    override fun setUserId(userId: String?) {
        enqueue(PendingOperation.UserId(userId))
    }

    override fun setCustomKey(key: String, value: String) {
        enqueue(PendingOperation.CustomKey(key, value))
    }

    override fun setCrashlyticsEnabled(enabled: Boolean) {
        enqueue(PendingOperation.CrashlyticsEnabled(enabled))
    }

    /**
     * Before initialize, the drain call returns at the readyClients check, so operations only
     * accumulate.
     */
    private fun enqueue(operation: PendingOperation) {
        synchronized(queueLock) {
            if (pendingOperations.size >= MAX_PENDING_OPERATIONS) {
                pendingOperations.removeFirst()
                Log.w(TAG, "Pending queue is full; oldest operation dropped")
            }
            pendingOperations.addLast(operation)
        }
        drainPendingOperations()
    }

    private fun drainPendingOperations() {
        val clients: ReadyClients
        synchronized(queueLock) {
            clients = readyClients ?: return
            if (draining) return
            draining = true
        }

        // The lock is held only to take one operation, so SDK calls run outside it and other
        // threads can keep enqueuing.
        while (true) {
            val operation: PendingOperation
            synchronized(queueLock) {
                // Clearing draining under the same lock as the emptiness check means any operation
                // added after this check finds draining false and starts its own drain.
                if (pendingOperations.isEmpty()) {
                    draining = false
                    return
                }
                operation = pendingOperations.removeFirst()
            }
            when (operation) {
                is PendingOperation.Event -> submit("Event") {
                    clients.analytics.logEvent(operation.name, operation.params)
                }
                is PendingOperation.UserId -> {
                    // Two separate submits, so a failure in the analytics call still lets the
                    // Crashlytics call run; Crashlytics gets an empty string for a null id.
                    submit("Analytics UserId") { clients.analytics.setUserId(operation.value) }
                    submit("Crashlytics UserId") {
                        clients.crashlytics.setUserId(operation.value.orEmpty())
                    }
                }
                is PendingOperation.ExceptionReport -> submit("ExceptionReport") {
                    clients.crashlytics.recordException(operation.throwable)
                }
                is PendingOperation.CustomKey -> submit("CustomKey") {
                    clients.crashlytics.setCustomKey(operation.key, operation.value)
                }
                is PendingOperation.CrashlyticsEnabled -> submit("CrashlyticsEnabled") {
                    clients.crashlytics.setCrashlyticsCollectionEnabled(operation.enabled)
                }
            }
        }
    }

    /**
     * Writes the bundle into a Parcel and reads it back, giving an independent Bundle for the
     * queued event.
     */
    private fun snapshotBundle(source: Bundle?): Bundle? {
        if (source == null) return null
        val parcel = Parcel.obtain()
        return try {
            parcel.writeBundle(source)
            // The parcel must be rewound to the start before reading what was just written.
            parcel.setDataPosition(0)
            parcel.readBundle(FirebaseService::class.java.classLoader)
        } finally {
            // Returns the parcel to the pool even when writing or reading throws.
            parcel.recycle()
        }
    }

    private fun submit(operationName: String, action: () -> Unit) {
        // Catching Exception keeps one failing SDK call from ending the drain loop for the
        // operations behind it.
        try {
            action()
        } catch (error: Exception) {
            // Failures are logged and the operation is dropped.
            Log.e(TAG, "Failed to submit $operationName; operation dropped", error)
        }
    }
}
