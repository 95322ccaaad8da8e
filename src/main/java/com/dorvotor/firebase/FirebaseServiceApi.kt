/*
 * Declares the Firebase operations the app uses: the write calls return nothing and take effect
 * later, while identifiers are delivered through callbacks or StateFlows that may hold null.
 */
package com.dorvotor.firebase

import android.os.Bundle
import kotlinx.coroutines.flow.StateFlow

interface FirebaseServiceApi {
    fun logEvent(name: String, params: Bundle? = null)
    fun recordException(throwable: Throwable)
    fun setUserId(userId: String?)
    fun setCustomKey(key: String, value: String)
    fun setCrashlyticsEnabled(enabled: Boolean)

    fun getInstallationId(onResult: (String?) -> Unit)
    fun getAppInstanceId(onResult: (String?) -> Unit)
    fun isCrashlyticsEnabled(): Boolean

    val appInstanceId: StateFlow<String?>
    val identifiers: StateFlow<Map<String, String?>>
}
