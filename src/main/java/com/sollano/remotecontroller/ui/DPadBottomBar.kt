/*
 * Draws the bottom navigation bar with one item per destination, in list order. An item counts as
 * selected when any route in the current destination's hierarchy starts with the destination's
 * name, ignoring case. The selection only changes the tint of the icon and label, lightSky or
 * strokeGray; a tap passes the destination to onNavigateToDestination.
 */
package com.sollano.remotecontroller.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.sollano.remotecontroller.navigation.DPadNavigationBar
import com.sollano.remotecontroller.navigation.DPadNavigationBarItem
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The bottom bar of the top-level screens: one item per destination, the current one in lightSky.
 */
@Composable
fun DPadBottomBar(
    destinations: List<TopLevelDestination>,
    onNavigateToDestination: (TopLevelDestination) -> Unit,
    currentDestination: NavDestination?,
    modifier: Modifier = Modifier,
) {
    DPadNavigationBar(modifier = modifier) {
        // The items follow the order of the destinations list, and an empty list draws an empty
        // bar.
        destinations.forEach { destination ->
            val selected = currentDestination.isTopLevelDestinationInHierarchy(destination)
            // The icon is always destination.selectedIcon; only this colour shows which item is
            // selected.
            val color = if (selected) lightSky else strokeGray
            // The bar does not handle the navigation itself; the destination is passed to the
            // callback.
            DPadNavigationBarItem(
                onClick = { onNavigateToDestination(destination) },
                icon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(destination.selectedIcon),
                        contentDescription = null,
                        tint = color
                    )
                },
                label = {
                    Text(
                        text = stringResource(destination.titleTextId),
                        modifier = Modifier.padding(top = 4.dp),
                        color = color,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.sf_pro)),
                        fontSize = 14.sp
                    )
                }
            )
        }
    }
}

/**
 * A null destination or a route-less hierarchy gives false; the match is on a prefix, so the name
 * "Home" matches the route "home/details".
 */
private fun NavDestination?.isTopLevelDestinationInHierarchy(destination: TopLevelDestination) =
    this?.hierarchy?.any { it.route?.startsWith(destination.name, ignoreCase = true) == true } == true
