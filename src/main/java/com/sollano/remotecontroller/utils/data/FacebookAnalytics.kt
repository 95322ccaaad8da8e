/*
 * Sends one fixed Facebook app event through a new AppEventsLogger on every call.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context

import com.facebook.appevents.AppEventsLogger

object FacebookAnalytics{
    fun sendOnboardingEvent(context: Context){
        AppEventsLogger.newLogger(context).logEvent("fb_mobile_tutorial_completion")
    }
}
