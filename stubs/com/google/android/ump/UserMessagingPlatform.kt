// Stand-in for Google's User Messaging Platform (not served by the registry). The consent service
// is not rebuilt: consent information lives in memory, a consent form is always available, and
// showing it records consent at once.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private var information: ConsentInformation? = null

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        information ?: ConsentInformation().also { information = it }

    @JvmStatic
    fun loadConsentForm(
        activity: Activity,
        onSuccess: ConsentForm.OnConsentFormLoadSuccessListener,
        onFailure: ConsentForm.OnConsentFormLoadFailureListener
    ) {
        onSuccess.onConsentFormLoadSuccess(ConsentForm(getConsentInformation(activity)))
    }
}
