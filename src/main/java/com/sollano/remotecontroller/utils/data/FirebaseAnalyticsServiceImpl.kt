/*
 * Implements FirebaseAnalyticsService by turning screen views and navigation attempts, successes
 * and errors into Firebase events with named parameters. Analytics collection is switched on when
 * an instance is built.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

import kotlin.text.take

class FirebaseAnalyticsServiceImpl(
    private val context: Context
) : FirebaseAnalyticsService {

    val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context).apply {
            // This runs each time an instance is constructed.
            setAnalyticsCollectionEnabled(true)
        }

    override fun screenView(screen: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) { param(FirebaseAnalytics.Param.SCREEN_NAME, screen) }
    }

    override fun callNavigationCallback(from: String) {
        firebaseAnalytics.logEvent("navigation_callback") { param(FirebaseAnalytics.Param.SCREEN_NAME, from) }
    }

    override fun logNavigationAttempt(
        from: String,
        targetRoute: String,
        currentRoute: String?,
        backStackSize: Int,
        hasNavigated: Boolean
    ) {
        firebaseAnalytics.logEvent("nav_attempt") {
            param("from_screen", from)
            param("target_route", targetRoute)
            // A null route is logged as the text "null", so the parameter is always present.
            param("current_route", currentRoute ?: "null")
            // The Int is widened to Long because the Firebase parameter builder takes Long, not
            // Int.
            param("back_stack_size", backStackSize.toLong())
            // The Boolean is sent as the string "true" or "false", since the builder has no
            // Boolean overload.
            param("has_navigated", if (hasNavigated) "true" else "false")
        }
    }

    override fun logNavigationSuccess(from: String, targetRoute: String) {
        firebaseAnalytics.logEvent("nav_success") {
            param("from_screen", from)
            param("target_route", targetRoute)
        }
    }

    override fun logNavigationError(
        from: String,
        errorMessage: String,
        currentRoute: String?,
        backStackSize: Int
    ) {
        firebaseAnalytics.logEvent("nav_error") {
            param("from_screen", from)
            // Only the first 100 characters are kept to fit Firebase's parameter value length
            // limit. For example, a 250-character message is cut to 100.
            param("error_message", errorMessage.take(100))
            param("current_route", currentRoute ?: "null")
            param("back_stack_size", backStackSize.toLong())
        }
    }
}
