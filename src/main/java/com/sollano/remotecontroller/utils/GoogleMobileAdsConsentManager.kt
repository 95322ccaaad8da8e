/*
 * Runs the User Messaging Platform consent flow and initializes Mobile Ads once consent allows it.
 * init refreshes consent info, loads a form when one is available, and shows it only when consent
 * is REQUIRED. initButNotShowForm refreshes consent info without ever showing a form.
 * loadAndForceShowConsentForm clears stored consent and shows a freshly loaded form. Paths end
 * with tryInitializeAds and then onConsentFlowComplete, errors included. The exception is
 * showConsentForm with no form loaded, which only calls back. The loaded form is kept in
 * consentForm, so showConsentForm can be called again later.
 */
package com.sollano.remotecontroller.utils

import android.app.Activity
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager(val application: Application) {
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(application)
    /**
     * Set only by the two load callbacks; while it is null, showConsentForm just resumes the
     * caller.
     */
    private var consentForm: ConsentForm? = null

    private fun buildConsentRequestParameters(): ConsentRequestParameters {
        return ConsentRequestParameters.Builder().build()
    }

    /**
     * Whether ads start depends on canRequestAds over whatever consent state is stored at that
     * moment, so this runs at the end of each flow.
     */
    private fun tryInitializeAds() {
        if (consentInformation.canRequestAds()) {
            MobileAds.initialize(application)
            logInfo("Ads initialized successfully.")
        } else {
            logInfo("Ads are not allowed.")
        }
    }

    fun init(activity: Activity, onConsentFlowComplete: () -> Unit) {
        val consentRequestParameters = buildConsentRequestParameters()
        requestConsentInfoUpdate(activity, consentRequestParameters, onConsentFlowComplete)
    }

    fun initButNotShowForm(activity: Activity, onConsentFlowComplete: () -> Unit) {
        val consentRequestParameters = buildConsentRequestParameters()
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                tryInitializeAds()
                onConsentFlowComplete()
            },
            { error ->
                logError("Consent update error: ${error.message}")
                // A failed refresh still attempts initialization, which then relies on consent
                // stored from earlier runs.
                tryInitializeAds()
                onConsentFlowComplete()
            }
        )
    }

    private fun requestConsentInfoUpdate(
        activity: Activity,
        consentRequestParameters: ConsentRequestParameters,
        onConsentFlowComplete: () -> Unit
    ) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            {
                // A form is loaded only when the platform reports one; otherwise the flow finishes
                // immediately.
                if (consentInformation.isConsentFormAvailable) {
                    loadConsentForm(activity, onConsentFlowComplete)
                } else {
                    tryInitializeAds()
                    onConsentFlowComplete()
                }
            },
            { error ->
                logError("Consent update error: ${error.message}")
                tryInitializeAds()
                onConsentFlowComplete()
            }
        )
    }

    fun loadAndForceShowConsentForm(activity: Activity, onConsentFlowComplete: () -> Unit) {
        // Resetting clears stored consent, so the form appears even to users who already answered,
        // and canRequestAds then reflects only the new answer.
        consentInformation.reset()
        UserMessagingPlatform.loadConsentForm(
            activity,
            { form ->
                consentForm = form
                showConsentForm(activity, onConsentFlowComplete)
            },
            { error ->
                logError("Load consent form error: ${error.message}")
                tryInitializeAds()
                onConsentFlowComplete()
            }
        )
    }

    private fun loadConsentForm(activity: Activity, onConsentFlowComplete: () -> Unit) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            { form ->
                consentForm = form
                // A loaded form is shown only when consent is REQUIRED. A user whose status is
                // already OBTAINED goes straight to ad initialization, with the form kept for
                // later.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    showConsentForm(activity, onConsentFlowComplete)
                } else {
                    tryInitializeAds()
                    onConsentFlowComplete()
                }
            },
            { error ->
                logError("Load consent form error: ${error.message}")
                tryInitializeAds()
                onConsentFlowComplete()
            }
        )
    }

    fun showConsentForm(activity: Activity, onConsentFlowComplete: () -> Unit) {
        // The dismissal callback gets a non-null error only on failure; either way ads are
        // attempted and the caller resumed.
        consentForm?.show(activity) {
            if (it != null) {
                logError("Consent form error: ${it.message}")
            }
            tryInitializeAds()
            onConsentFlowComplete()
        } ?: run {
            logError("Consent form is not loaded.")
            onConsentFlowComplete()
        }
    }

    private fun logInfo(message: String) {
        Log.i("Gump", message)
    }

    private fun logError(message: String) {
        Log.e("Gump", message)
    }
}
