/*
 * Resolves a persistent UUID string once and caches it in memory. The first initialize call starts
 * resolution. A non-blank value from private shared preferences is used first, then a valid UUID
 * read from Block Store, then a newly generated one. The chosen value is committed to preferences
 * before being cached, and local or generated values are also written to Block Store. Calls
 * arriving mid-resolution are queued and receive the same result.
 */
package com.dorvotor.core.identity

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.android.gms.auth.blockstore.StoreBytesData
import java.util.UUID

object BrilicIdentity {
    private const val PREFS_NAME = "brilic_identity"
    private const val KEY_UAID = "uaid"
    private const val BLOCK_KEY = "com.dorvotor.uaid"
    private const val TAG = "BrilicIdentity"

    // Completion callbacks waiting for the resolution in progress.
    private val callbacks = mutableListOf<(Result<String>) -> Unit>()
    /**
     * Changed only under this object's lock, so at most one resolution runs at once.
     */
    private var resolving = false

    val isInitialized: Boolean
        get() = cachedUaid != null

    val uaid: String
        get() = cachedUaid
            ?: throw IllegalStateException("BrilicIdentity is not initialized")

    /**
     * Volatile so isInitialized and uaid, read without the lock, see the value set in
     * finishResolution.
     */
    @Volatile
    private var cachedUaid: String? = null

    /**
     * Once a value is cached, the caller is answered at once, outside the lock. Otherwise its
     * callback is queued, and only the caller that sets resolving starts the lookup. After a
     * failure resolving is false again, so the next call retries.
     */
    internal fun initialize(context: Context, onComplete: (Result<String>) -> Unit) {
        val cached = synchronized(this) {
            cachedUaid?.also {
                return@synchronized it
            }
            callbacks.add(onComplete)
            if (resolving) return@initialize
            resolving = true
            null
        }
        if (cached != null) {
            notifySafely(onComplete, Result.success(cached))
            return
        }

        // Only the application context reaches the Block Store listeners that keep it.
        val applicationContext = context.applicationContext
        try {
            val prefs = applicationContext.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE
            )
            val local = prefs.getString(KEY_UAID, null)
                ?.takeIf { it.isNotBlank() }

            if (local == null) {
                restoreFromBlockStore(applicationContext)
            } else {
                Log.d(TAG, "Existing UAID restored locally")
                finishResolution(applicationContext, local)
                // Also refreshes the Block Store copy whenever the value is found locally.
                saveToBlockStore(applicationContext, local)
            }
        } catch (error: Exception) {
            failResolution(error)
        }
    }

    /**
     * Completes later from a task listener. Any Block Store failure, thrown directly or reported
     * by the task, falls back to a new UUID instead of failing.
     */
    private fun restoreFromBlockStore(context: Context) {
        try {
            val request = RetrieveBytesRequest.Builder()
                .setKeys(listOf(BLOCK_KEY))
                .build()
            val task = Blockstore.getClient(context).retrieveBytes(request)
            task.addOnSuccessListener { response ->
                try {
                    // Bytes are decoded as UTF-8 and must parse as a UUID; a missing key or
                    // invalid text yields a fresh UUID.
                    val restored = response.blockstoreDataMap[BLOCK_KEY]?.bytes
                        ?.toString(Charsets.UTF_8)
                        ?.takeIf(::isValidUaid)
                    if (restored != null) {
                        Log.d(TAG, "UAID restored from Block Store")
                        finishResolution(context, restored)
                    } else {
                        Log.d(TAG, "Block Store has no saved UAID")
                        generateNewUaid(context)
                    }
                } catch (error: Exception) {
                    failResolution(error)
                }
            }
            task.addOnFailureListener { error ->
                Log.w(TAG, "Block Store restore failed", error)
                try {
                    generateNewUaid(context)
                } catch (e: Exception) {
                    failResolution(e)
                }
            }
        } catch (error: Exception) {
            Log.w(TAG, "Block Store unavailable", error)
            try {
                generateNewUaid(context)
            } catch (e: Exception) {
                failResolution(e)
            }
        }
    }

    private fun generateNewUaid(context: Context) {
        val uaid = UUID.randomUUID().toString()
        Log.d(TAG, "New UAID generated")
        finishResolution(context, uaid)
        saveToBlockStore(context, uaid)
    }

    /**
     * Commits synchronously so the value is on disk before any callback runs; if commit returns
     * false or throws, resolution fails and nothing is cached.
     */
    private fun finishResolution(context: Context, uaid: String) {
        try {
            val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_UAID, uaid)
                .commit()
            check(saved) { "Unable to persist Brilic UAID" }
        } catch (error: Exception) {
            failResolution(error)
            return
        }

        // Callbacks are snapshotted and cleared under the lock but invoked outside it, so other
        // threads are not blocked while they run.
        val pending: List<(Result<String>) -> Unit>
        synchronized(this) {
            cachedUaid = uaid
            resolving = false
            pending = callbacks.toList()
            callbacks.clear()
        }
        pending.forEach { callback ->
            notifySafely(callback, Result.success(uaid))
        }
    }

    /**
     * Does nothing when no resolution is running, so a late or repeated failure notifies nobody
     * and never clears cachedUaid.
     */
    private fun failResolution(error: Throwable) {
        Log.e(TAG, "UAID resolution failed", error)
        val pending: List<(Result<String>) -> Unit>
        synchronized(this) {
            if (!resolving) return
            resolving = false
            pending = callbacks.toList()
            callbacks.clear()
        }
        pending.forEach { callback ->
            notifySafely(callback, Result.failure(error))
        }
    }

    /**
     * True only when UUID.fromString accepts the text without throwing.
     */
    private fun isValidUaid(value: String): Boolean = runCatching {
        UUID.fromString(value)
    }.isSuccess

    /**
     * Requests cloud backup of the bytes; failures are only logged and never affect resolution.
     */
    private fun saveToBlockStore(context: Context, uaid: String) {
        try {
            val data = StoreBytesData.Builder()
                .setKey(BLOCK_KEY)
                .setBytes(uaid.toByteArray(Charsets.UTF_8))
                .setShouldBackupToCloud(true)
                .build()
            Blockstore.getClient(context).storeBytes(data)
                .addOnSuccessListener { Log.d(TAG, "UAID saved to Block Store") }
                .addOnFailureListener { error ->
                    Log.w(TAG, "Unable to save UAID to Block Store", error)
                }
        } catch (error: Exception) {
            Log.w(TAG, "Block Store save unavailable", error)
        }
    }

    /**
     * Catches a callback's exception so the remaining callbacks in the list are still notified.
     */
    private fun notifySafely(
        callback: (Result<String>) -> Unit,
        result: Result<String>
    ) {
        try {
            callback(result)
        } catch (error: Exception) {
            Log.e(TAG, "UAID completion callback failed", error)
        }
    }
}
