package com.miui.referrer.api

import android.content.Context

/**
 * Stand-in for the client of Xiaomi's GetApps store referrer service (com.miui.referrer, which no
 * registry here serves), which the served AppsFlyer SDK asks for the install referrer. The store is
 * not on this device, so the connection reports the service unavailable and there is no referrer.
 */
class GetAppsReferrerClient private constructor() {
    companion object {
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context) = Builder()
    }

    class Builder {
        fun build() = GetAppsReferrerClient()
    }

    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun isReady() = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("the GetApps store is not on this device")

    fun endConnection() = Unit
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

/** What the store tells of an install; the stand-in store has none to give. */
class GetAppsReferrerDetails(
    val installReferrer: String?,
    val installVersion: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long
)
