/*
 * Places measured children within a placement scope by passing them and their placeables straight
 * to the measurer's layout pass; the suppressions allow calling non-public library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun Measurer2.OnboardingScreen1ConstraintLayoutPlacement(
    scope: Placeable.PlacementScope,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>
) {
    scope.performLayout(measurables, placeableMap)
}
