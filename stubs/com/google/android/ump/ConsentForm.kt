// Stand-in for Google's User Messaging Platform (not served by the registry): a consent form that
// records consent as soon as it is shown.
package com.google.android.ump

import android.app.Activity

class ConsentForm internal constructor(private val information: ConsentInformation) {
    fun interface OnConsentFormLoadSuccessListener { fun onConsentFormLoadSuccess(form: ConsentForm) }
    fun interface OnConsentFormLoadFailureListener { fun onConsentFormLoadFailure(error: FormError) }
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(error: FormError?) }

    fun show(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        information.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        onDismissed.onConsentFormDismissed(null)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}
