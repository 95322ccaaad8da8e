/*
 * Draws a pill-shaped bar of three tabs (Navigation, Touchpad, Numpad) and reports taps as page
 * indexes 0, 1 and 2. FifthNavigationTabsBar keeps one remembered boolean per tab, seeds them from
 * startPage, and passes each flag to FifthNavTabButton as isActive. The button turns that flag
 * into its look: gradient fill, inner shadows, icon tint and a title that animates in. A tap first
 * calls onPageChanged with the tab's index, then sets that tab's flag and clears the other two, so
 * the bar redraws without waiting for the caller.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Shows the whole bar with its defaults, so startPage 0 makes the Navigation tab the active one.
 */
@Preview(showBackground = true)
@Composable
fun FifthNavBarPreview() {
    RemoteControllerTheme {
        FifthNavigationTabsBar(
            onPageChanged = {}
        )
    }
}

/**
 * Renders one tab. Inactive, it is only the gray icon inside 12 by 10 dp padding. Active, it gains
 * a gradient, two shadows, a white icon and the title text.
 */
@Composable
fun FifthNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    isActive: Boolean = false
) {
    // These offsets are in pixels, not dp. The gradient runs from the top-left corner toward (590,
    // 90), and Clamp keeps the end color beyond that point.
    val gradientStart = Offset(x = 0f, y = 0f)
    val gradientEnd = Offset(x = 590f, y = 90f)

    // When inactive, both colors are transparent, so the same brush draws no fill.
    val brush = Brush.linearGradient(
        colors = if (isActive) listOf(fifthLeftGradient, fifthRightGradient) else listOf(
            Color.Transparent,
            Color.Transparent
        ),
        start = gradientStart,
        end = gradientEnd,
        tileMode = TileMode.Clamp,
    )
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping comes before the background so the gradient takes the rounded outline. A 200 dp
        // radius is larger than half the row's height, which gives a full pill.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(200.dp))
                .background(brush = brush)
                .innerShadow(
                    shape = RoundedCornerShape(200.dp),
                    color = if (isActive) crossBottomShadow else Color.Transparent,
                    blur = 6.dp,
                    offsetY = -2.dp,
                    offsetX = (-1).dp
                )
                .innerShadow(
                    shape = RoundedCornerShape(200.dp),
                    color = if (isActive) whiteSecondInnerShadow else Color.Transparent,
                    blur = 5.dp,
                    offsetY = 2.dp,
                    offsetX = 3.dp
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description gives the icon no spoken label of its own.
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                tint = if (isActive) Color.White else strokeGray
            )
            // The title enters and leaves with an animation, so the active tab widens and the one
            // just left shrinks back to its icon.
            AnimatedVisibility(isActive) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }

        }

    }
}


/**
 * Previews a single tab in its active state, with the gradient and the title visible.
 */
@Preview(showBackground = false)
@Composable
fun FifthNavTabPreview() {
    RemoteControllerTheme {
        FifthNavTabButton(
            title = "Navigation",
            icon = R.drawable.dialpad_icon,
            isActive = true
        )
    }
}

/**
 * Keeps which tab is active and forwards taps through onPageChanged. If startPage is outside 0..2,
 * no tab starts active.
 */
@Composable
fun FifthNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int =0,
    topPadding: Dp = 12.dp,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit
) {
    // remember runs its initializer only on the first composition, so a later change to startPage
    // is applied by the effect below.
    val isActiveNav = remember {
        mutableStateOf(startPage == 0)
    }
    val isActiveTouch = remember {
        mutableStateOf(startPage == 1)
    }
    val isActivePad = remember {
        mutableStateOf(startPage == 2)
    }

    // Synchroniser l'état avec startPage quand il change
    LaunchedEffect(startPage) {
        // Example: if startPage changes from 0 to 2, this sets Nav to false, Touch to false and
        // Pad to true. A tap does not change startPage, so the local choice stays until the caller
        // passes a different startPage.
        isActiveNav.value = startPage == 0
        isActiveTouch.value = startPage == 1
        isActivePad.value = startPage == 2
    }

    // The outer row only adds the top padding. The inner row draws the shared border.
    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Clipping and the border use the same 100 dp radius, so the dark outline follows the
        // rounded outline.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .border(1.dp, bgDark, RoundedCornerShape(100.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Turning the indication off removes the ripple, so the active-tab styling is the only
            // feedback for a tap.
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The caller gets index 0 before the flags change. Setting all three flags
                    // keeps exactly one tab active.
                    onPageChanged(0)
                    isActiveNav.value = true
                    isActiveTouch.value = false
                    isActivePad.value = false
                },
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                isActive = isActiveNav.value
            )

            // Same pattern as the first tab, for index 1.
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(1)
                    isActiveNav.value = false
                    isActiveTouch.value = true
                    isActivePad.value = false
                },
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                isActive = isActiveTouch.value
            )

            // Same pattern as the first tab, for index 2.
            FifthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(2)
                    isActiveNav.value = false
                    isActiveTouch.value = false
                    isActivePad.value = true
                },
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                isActive = isActivePad.value
            )
        }
    }
}
