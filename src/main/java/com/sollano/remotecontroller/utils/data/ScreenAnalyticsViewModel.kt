/*
 * A Hilt ViewModel that passes each call unchanged to the injected FirebaseAnalyticsService. This
 * lets composables log screen and navigation events without holding the service themselves. Each
 * method is a one-line delegate with the same parameters, so nullable routes, the Int stack size
 * and message trimming are all handled by the service implementation.
 */
package com.sollano.remotecontroller.utils.data

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ScreenAnalyticsViewModel @Inject constructor(private val firebaseAnalyticsService: FirebaseAnalyticsService) : ViewModel() {
    fun sendScreenEvent(screenName: String) {
        firebaseAnalyticsService.screenView(screenName)
    }

    fun callNavigationCallback(from: String) = firebaseAnalyticsService.callNavigationCallback(from)

    fun logNavigationAttempt(
        from: String,
        targetRoute: String,
        currentRoute: String?,
        backStackSize: Int,
        hasNavigated: Boolean
    ) = firebaseAnalyticsService.logNavigationAttempt(from, targetRoute, currentRoute, backStackSize, hasNavigated)

    fun logNavigationSuccess(
        from: String,
        targetRoute: String
    ) = firebaseAnalyticsService.logNavigationSuccess(from, targetRoute)

    fun logNavigationError(
        from: String,
        errorMessage: String,
        currentRoute: String?,
        backStackSize: Int
    ) = firebaseAnalyticsService.logNavigationError(from, errorMessage, currentRoute, backStackSize)


}
