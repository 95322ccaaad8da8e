/*
 * Draws a rounded tab bar with three tabs, indexed 0, 1 and 2, for switching between controller
 * pages. Each tab is a SeventhNavTabButton: an inactive tab shows only a grey icon, and the active
 * one becomes a gradient pill with a white icon and a title that animates in.
 * SeventhNavigationTabsBar keeps one boolean flag per tab. It seeds the flags from startPage and
 * sets them again whenever the caller passes a different startPage. A click reports the tab's
 * index through onPageChanged, then marks that tab active and clears the other two.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.annotation.DrawableRes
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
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
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Renders the whole bar with the first tab, index 0, active.
 */
@Preview(showBackground = true)
@Composable
fun SeventhNavBarPreview() {
    RemoteControllerTheme {
        SeventhNavigationTabsBar(
            startPage = 0,
            onPageChanged = {}
        )
    }
}

/**
 * Preview with an empty title and the navigation icon, left inactive, so only the icon slot is drawn.
 */
@Preview(showBackground = true)
@Composable
fun SeventhNavTabPreview() {
    RemoteControllerTheme {
        SeventhNavTabButton(
            title = "",
            icon = R.drawable.gamepad_icon
        )
    }
}

/**
 * Draws one tab. The isActive flag switches the fill, shadow, inner highlight, icon tint and title
 * visibility together, so the same button serves as both the selected and the unselected look.
 */
@Composable
fun SeventhNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int,
    isActive: Boolean = false,
) {
    // When inactive, both gradient stops are transparent, so no fill is visible. When active, the
    // gradient runs from (0,0) to (590,90) pixels, and Clamp keeps the right colour past that end.
    // For a pill 300 px wide and 40 px high, the far corner lands at about 0.51 of the way along,
    // so the fill only blends about halfway to the right colour.
    val bgBrush = Brush.linearGradient(
        listOf(
            if (isActive) fifthLeftGradient else Color.Transparent,
            if (isActive) fifthRightGradient else Color.Transparent
        ),
        Offset.Zero,
        Offset(590f, 90f),
        TileMode.Clamp
    )

    Column(
        modifier = modifier
            .wrapContentSize()
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters. The shadow is placed before the clip so it falls outside the rounded
        // shape instead of being cut off. The background and inner shadow come after the clip, so
        // they follow the 200.dp corners, which round off the ends of the pill. Padding comes
        // last, so it insets the icon and title inside the painted area. Shadow elevation drops to
        // 0.dp for inactive tabs.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .shadow(
                    if (isActive) 4.dp else 0.dp,
                    RoundedCornerShape(200.dp),
                    ambientColor = Color.Black,
                    spotColor = Color.Black
                )
                .clip(shape = RoundedCornerShape(200.dp))
                .background(bgBrush)
                .innerShadow(
                    RoundedCornerShape(200.dp),
                    if (isActive) whiteSecondInnerShadow else Color.Transparent,
                    1.dp,
                    0.dp,
                    0.dp
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted white on the active gradient and strokeGray otherwise.
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                tint = if (isActive) Color.White else strokeGray
            )
            // The title exists only while the tab is active. Showing or hiding it animates, which
            // widens or narrows the pill and shifts the neighbouring tabs.
            AnimatedVisibility(isActive) {
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.sf_pro)
                    ),
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,

                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }

        }
    }
}

/**
 * Shows the three tabs in a rounded container and reports the tab index the user picks through
 * onPageChanged.
 */
@Composable
fun SeventhNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (pageIndex: Int) -> Unit
) {
    // The three flags together mark which tab is highlighted. A startPage from 0 to 2 leaves
    // exactly one flag true. Any other value leaves all three false until a tab is clicked.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }

    var isActiveTouch by remember { mutableStateOf(startPage == 1) }

    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // remember keeps the flags from the first composition, so without this effect a later change
    // to startPage would not move the highlight. The effect is keyed on startPage, so it runs only
    // when that value changes. Because it runs after composition, the old highlight can show for
    // one frame.
    LaunchedEffect(startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This is the rounded container shared by all three tabs. It has a vertical gradient
        // starting 5 px down, a white inner highlight and a 1.dp bgDark border, all clipped to
        // 100.dp corners.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(shape = RoundedCornerShape(100.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(fifthLeftGradient, fifthRightGradient),
                        startY = 5F,
                        tileMode = TileMode.Clamp
                    ), shape = RoundedCornerShape(100.dp)
                )
                .innerShadow(
                    RoundedCornerShape(100.dp),
                    whiteSecondInnerShadow,
                    1.dp,
                    0.dp,
                    0.dp
                )
                .border(
                    width = 1.dp,
                    color = bgDark,
                    shape = RoundedCornerShape(100.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // indication = null removes the ripple, so the only click feedback is the highlight
            // moving. onPageChanged runs before the flags change. The flags are then set locally
            // whatever the caller does with the index, because startPage stays the same and the
            // effect above does not run again.
            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onPageChanged(0)
                        isActiveNav = true
                        isActiveTouch = false
                        isActivePad = false
                    }
                ),
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                isActive = isActiveNav
            )
            // This is the same pattern as the first tab, for index 1. It clears the other two
            // flags, so only one tab stays highlighted.
            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onPageChanged(1)
                        isActiveNav = false
                        isActiveTouch = true
                        isActivePad = false
                    }
                ),
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                isActive = isActiveTouch
            )
            // This is the same pattern for index 2, the last tab.
            SeventhNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onPageChanged(2)
                        isActiveNav = false
                        isActiveTouch = false
                        isActivePad = true
                    }
                ),
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                isActive = isActivePad
            )
        }
    }
}
