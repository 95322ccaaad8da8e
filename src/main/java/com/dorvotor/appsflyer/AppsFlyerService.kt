package com.dorvotor.appsflyer

import android.app.Application
import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerConversionListener
import com.dorvotor.core.contract.AttributionData
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object AppsFlyerService : AppsFlyerServiceApi {

    private const val TAG = "BrilicAppsFlyer"
    private const val MAX_PENDING_OPERATIONS = 1_000

    @Volatile
    private var application: Application? = null

    @Volatile
    private var initialized = false
    private var sdkPrepared = false
    private var sessionReady = false
    private var sdkStarted = false
    private var draining = false

    private val queueLock = Any()
    private val pendingOperations = ArrayDeque<PendingOperation>()

    private val _appsFlyerId = MutableStateFlow<String?>(null)
    override val appsFlyerId: StateFlow<String?> = _appsFlyerId.asStateFlow()

    private val _coreAttribution = MutableStateFlow<AttributionData?>(null)
    override val coreAttribution: StateFlow<AttributionData?> = _coreAttribution.asStateFlow()

    private val additionalIdentifiers: MutableMap<String, String> = mutableMapOf()

    private val _attribution = MutableStateFlow<AppsFlyerAttribution?>(null)
    override val attribution: StateFlow<AppsFlyerAttribution?> = _attribution.asStateFlow()

    /**
     * The key is present from the start with a null value, so consumers see it before the UID is
     * known.
     */
    private val _identifiers = MutableStateFlow<Map<String, String?>>(mapOf("AppsFlyer UID" to null))
    override val identifiers: StateFlow<Map<String, String?>> = _identifiers.asStateFlow()

    private sealed interface PendingOperation {
        data class Event(val name: String, val params: Map<String, Any>?) : PendingOperation
        data class CustomerUserId(val value: String) : PendingOperation
        data class FcmToken(val value: String) : PendingOperation
        data class AdditionalIdentifier(val key: String, val value: String) : PendingOperation
    }

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            if (conversionData == null) return
            val app = application ?: return
            // Attribution is published only when a non-blank UID is available; otherwise this
            // callback changes nothing.
            val uid = AppsFlyerLib.getInstance()
                .getAppsFlyerUID(app)
                ?.takeIf(String::isNotBlank)
                ?: return

            _attribution.value = AppsFlyerAttribution(
                uid,
                conversionData.toMap()
            )
            updateAppsFlyerId(uid)
            _coreAttribution.value = AttributionData(
                "appsflyer",
                uid,
                conversionData.toMap()
            )
            Log.d(TAG, "Conversion data received")
        }

        override fun onConversionDataFail(errorMessage: String?) {
            Log.e(TAG, "Conversion data failed: $errorMessage")
        }

        override fun onAppOpenAttribution(attributionData: Map<String, String>?) = Unit

        override fun onAttributionFailure(errorMessage: String?) = Unit
    }

    /**
     * Hidden from Java callers; null until prepare has stored the application.
     */
    @get:JvmSynthetic
    override val appsFlyerId_2: String?
        get() {
            val app = application ?: return null
            return AppsFlyerLib.getInstance().getAppsFlyerUID(app)
        }

    /**
     * Prepares the AppsFlyer SDK without starting a session.
     * The conversion listener and debug setting are in place before
     * [initialize] starts the session.
     */
    @Synchronized
    @JvmSynthetic
    internal fun prepare(context: Context, devKey: String, debugLog: Boolean) {
        if (sdkPrepared) return
        require(devKey.isNotBlank()) { "AppsFlyer devKey cannot be blank" }
        // Throws ClassCastException if the application context is not an Application.
        val app = context.applicationContext as Application
        val appsFlyer = AppsFlyerLib.getInstance()
        application = app
        appsFlyer.init(devKey, conversionListener, app)
        appsFlyer.setDebugLog(debugLog)
        // The served SDK is ready once init returns; it has no separate ready callback.
        run {
            // It locks this object, the same monitor as the @Synchronized methods, so the flag is
            // seen by startSessionIfReady.
            synchronized(this) { sessionReady = true }
            Log.d(TAG, "Session ready signal received")
            startSessionIfReady()
        }
        sdkPrepared = true
        Log.d(TAG, "SDK prepared")
    }

    /**
     * Initializes the AppsFlyer SDK exactly once for the process.
     *
     * @param context Any Context; the application context is stored internally.
     * @param devKey Plaintext AppsFlyer dev key.
     * @param customerUserId Identity set on the SDK before the session starts; ignored when blank.
     * @param debugLog Enables SDK debugLogging
     */
    @Synchronized
    @JvmSynthetic
    internal fun initialize(context: Context, devKey: String, customerUserId: String?, debugLog: Boolean) {
        if (initialized) return
        // prepare returns early once it has run, so devKey and debugLog are ignored if prepare was
        // already called.
        prepare(context, devKey, debugLog)
        val app = requireNotNull(application)
        val appsFlyer = AppsFlyerLib.getInstance()
        // Set before startSessionIfReady below, so the identity is on the SDK when the session
        // starts.
        if (!customerUserId.isNullOrBlank()) {
            appsFlyer.setCustomerUserId(customerUserId)
        }
        // The UID may still be null here; it is refreshed again after start.
        updateAppsFlyerId(appsFlyer.getAppsFlyerUID(app))
        initialized = true
        Log.d(TAG, "Startup identity configured")
        startSessionIfReady()
    }

    override fun setCustomerUserId(userId: String) {
        enqueue(PendingOperation.CustomerUserId(userId))
    }

    override fun logEvent(name: String, params: Map<String, Any>?) {
        // Snapshot the params now, since callers may reuse or mutate their containers.
        val snapshot = params?.mapValues { snapshotValue(it.value)!! }
        enqueue(PendingOperation.Event(name, snapshot))
    }

    override fun logOnboardingCompleted(completion: OnboardingCompletion) {
        val completionString = when (completion) {
            OnboardingCompletion.Full -> "full"
            OnboardingCompletion.Skip -> "skip"
        }
        logEvent(
            "af_tutorial_completion",
            mapOf(
                "af_success" to (completion == OnboardingCompletion.Full).toString(),
                "af_description" to completionString
            )
        )
    }

    override fun updateFcmToken(token: String) {
        enqueue(PendingOperation.FcmToken(token))
    }

    /**
     * Queues one custom identifier for submission as AppsFlyer additional data.
     * Blank keys or values are ignored.
     */
    @JvmSynthetic
    internal fun setAdditionalIdentifier(key: String, value: String) {
        if (key.isBlank() || value.isBlank()) return
        enqueue(PendingOperation.AdditionalIdentifier(key, value))
    }

    private fun enqueue(operation: PendingOperation) {
        synchronized(queueLock) {
            // The queue holds at most 1,000 operations; the 1,001st enqueue removes the oldest
            // entry, so the newest ones are kept.
            if (pendingOperations.size >= MAX_PENDING_OPERATIONS) {
                pendingOperations.removeFirst()
                Log.w(TAG, "Pending queue is full; oldest operation dropped")
            }
            pendingOperations.addLast(operation)
        }
        drainPendingOperations()
    }

    /**
     * Submits the bounded FIFO queue only after start succeeds. Operations arriving
     * while the queue is draining are appended by enqueue and consumed by the same
     * loop, so no concurrent caller can bypass the start barrier or reorder writes.
     */
    private fun drainPendingOperations() {
        // Before prepare stores the application, operations stay queued and nothing is submitted.
        val app = application ?: return
        synchronized(queueLock) {
            // Only one caller drains at a time; the others just append and return, which keeps
            // submission in FIFO order.
            if (!sdkStarted || draining) return
            draining = true
        }
        while (true) {
            val operation = synchronized(queueLock) {
                if (pendingOperations.isEmpty()) {
                    // Cleared in the same lock as the empty check, so an enqueue that lands after
                    // this sees draining false and drains its own operation instead of leaving it
                    // stranded.
                    draining = false
                    return
                }
                pendingOperations.removeFirst()
            }

            // A failing operation is logged and dropped so the rest of the queue still drains.
            try {
                execute(operation, app)
            } catch (exception: Exception) {
                Log.e(
                    TAG,
                    "Failed to submit ${operation::class.java.simpleName}; operation dropped",
                    exception
                )
            }
        }
    }

    private fun execute(operation: PendingOperation, app: Application) {
        val appsFlyer = AppsFlyerLib.getInstance()
        when (operation) {
            is PendingOperation.Event ->
                appsFlyer.logEvent(app, operation.name, operation.params)
            is PendingOperation.CustomerUserId ->
                appsFlyer.setCustomerUserId(operation.value)
            is PendingOperation.FcmToken ->
                appsFlyer.updateServerUninstallToken(app, operation.value)
            is PendingOperation.AdditionalIdentifier -> {
                val current = additionalIdentifiers
                // Unchanged values are skipped so the SDK is not called again.
                if (current[operation.key] == operation.value) return
                val updated = current + (operation.key to operation.value)
                // The full accumulated map goes out on every call, so earlier keys are sent along
                // with the new one.
                val additionalData = HashMap<String, Any>(updated)
                appsFlyer.setAdditionalData(additionalData)
                // Cached only after setAdditionalData returns, so a call that throws is not
                // recorded and the same value can be submitted again later.
                additionalIdentifiers[operation.key] = operation.value
                Log.d(
                    TAG,
                    "Additional data submitted to SDK; keys=${additionalData.keys.sorted()}"
                )
            }
        }
    }

    /**
     * Deep-copies maps, lists, sets and arrays at enqueue time so later changes
     * by the caller do not alter queued event params.
     */
    private fun snapshotValue(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associate { (key, child) -> key to snapshotValue(child) }
        is List<*> -> value.map { snapshotValue(it) }
        is Set<*> -> mutableSetOf<Any?>().apply { value.forEach { add(snapshotValue(it)) } }
        is Array<*> -> value.map(::snapshotValue).toTypedArray()
        is BooleanArray -> value.copyOf()
        is ByteArray -> value.copyOf()
        is ShortArray -> value.copyOf()
        is IntArray -> value.copyOf()
        is LongArray -> value.copyOf()
        is FloatArray -> value.copyOf()
        is DoubleArray -> value.copyOf()
        is CharArray -> value.copyOf()
        else -> value
    }

    /**
     * Starts the SDK only after init, caller identity, and the SDK's ready callback.
     * The ready/init state is retained across transient start failures; it is never
     * treated as proof that queued operations were submitted.
     */
    @Synchronized
    private fun startSessionIfReady() {
        if (!initialized || !sessionReady) return
        val app = application ?: return
        val appsFlyer = AppsFlyerLib.getInstance()
        // Cleared before start() so a second ready signal during this call cannot start the
        // session twice; it is restored in the catch so a later ready signal can retry.
        sessionReady = false
        try {
            Log.d(TAG, "Starting session")
            appsFlyer.start(app)
        } catch (exception: Exception) {
            sessionReady = true
            Log.e(TAG, "Failed to start AppsFlyer; pending operations retained", exception)
            return
        }

        // Written under queueLock because drainPendingOperations reads it under the same lock;
        // until it is true, enqueue only queues and nothing reaches the SDK.
        synchronized(queueLock) { sdkStarted = true }
        Log.d(TAG, "Session start invoked; draining pending operations")
        drainPendingOperations()
        // Read again after start because the UID may not have been available during initialize.
        updateAppsFlyerId(appsFlyer.getAppsFlyerUID(app))
    }

    private fun updateAppsFlyerId(id: String?) {
        _appsFlyerId.value = id
        _identifiers.update { current -> current + ("AppsFlyer UID" to id) }
    }
}
