package com.appsflyer.lvl

import android.content.Context

/**
 * Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl, which no registry here
 * serves), which the served AppsFlyer SDK asks to check the app's licence. There is no licence
 * server here, so every check is refused.
 */
object AppsFlyerLVL {
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(error: Exception)
    }

    @JvmStatic
    fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
        listener.onLvlFailure(IllegalStateException("no licence server: the licence check is refused"))
    }
}
