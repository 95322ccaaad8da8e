/*
 * Declares the analytics calls. The three navigation methods record an attempt, a success or an
 * error; the attempt and the error also carry the current route and back-stack size.
 */
package com.sollano.remotecontroller.utils.data

/** The app's analytics: screen views and the navigation events. */
interface FirebaseAnalyticsService {
    fun screenView(screen: String)
    fun callNavigationCallback(from: String)
    fun logNavigationAttempt(from: String, targetRoute: String, currentRoute: String?, backStackSize: Int, hasNavigated: Boolean)
    fun logNavigationSuccess(from: String, targetRoute: String)
    fun logNavigationError(from: String, errorMessage: String, currentRoute: String?, backStackSize: Int)
}
