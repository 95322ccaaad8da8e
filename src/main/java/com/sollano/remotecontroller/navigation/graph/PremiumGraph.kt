/*
 * Builds and registers the premium screen route, which carries a placement id and an ads flag as
 * two path segments. buildPremiumRoute fills the segments, navigateToPremiumGraph navigates to
 * that string, and premiumGraph matches it with its pattern and reads both values back from the
 * back stack entry before composing PremiumRoute.
 */
package com.sollano.remotecontroller.navigation.graph

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sollano.remotecontroller.composables.mainScreens.PremiumRoute
import com.sollano.remotecontroller.utils.data.ScreenAnalytics

const val premiumRoute: String = "premium_route"
const val PLACEMENT_ID = "placement_id"
const val IS_ADS_NEEDED = "is_ads_needed"

fun buildPremiumRoute(
    placementId: String,
    isAdsNeeded: Boolean = false
): String {
    // Uri.encode escapes characters such as slashes, so an id like "a/b" becomes "a%2Fb" and stays
    // one segment; with the defaults the result is "premium_route/<id>/false".
    return "$premiumRoute/${Uri.encode(placementId)}/$isAdsNeeded"
}

fun NavController.navigateToPremiumGraph(
    placementId: String,
    isAdsNeeded: Boolean = false,
    navOptions: NavOptions? = null
) {
    navigate(
        route = buildPremiumRoute(
            placementId = placementId,
            isAdsNeeded = isAdsNeeded
        ),
        navOptions = navOptions
    )
}

fun NavGraphBuilder.premiumGraph() {

    // The segment order here must match buildPremiumRoute, or navigation to the built string finds
    // no destination.
    composable(
        route = "$premiumRoute/{$PLACEMENT_ID}/{$IS_ADS_NEEDED}",
        arguments = listOf(
            navArgument(PLACEMENT_ID) {
                type = NavType.StringType
            },
            navArgument(IS_ADS_NEEDED) {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) { backStackEntry ->

        val placementId =
            backStackEntry.arguments
                ?.getString(PLACEMENT_ID)
                ?: throw IllegalArgumentException("Required value was null.")

        // A missing arguments bundle falls back to false here, whereas a missing placement id
        // throws IllegalArgumentException.
        val isAdsNeeded =
            backStackEntry.arguments
                ?.getBoolean(IS_ADS_NEEDED) ?: false

        // Analytics gets the bare route prefix, so every placement and flag value is reported
        // under the same name.
        ScreenAnalytics(premiumRoute)
        PremiumRoute(
            placementID = placementId,
            isAdsNeeded = isAdsNeeded
        )
    }
}
