/*
 * Builds the third theme's pill-shaped tab bar with three tabs (Navigation, Touchpad, Numpad), the
 * button that draws each tab, and previews for both. ThirdNavigationTabsBar keeps three selection
 * flags, seeds them from startPage and resets them whenever startPage changes. It passes each flag
 * to a ThirdNavTabButton as isActive. A tap reports the tab's index through onPageChanged and then
 * marks only that tab as selected, so the highlight moves even if the caller never changes
 * startPage. ThirdNavTabButton shows the icon and, only while active, a gradient fill, an inner
 * shadow and an animated text label.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Renders the bar with the default startPage of 0 and a callback that does nothing, so the
 * Navigation tab shows as active.
 */
@Preview(showBackground = true)
@Composable
fun ThirdNavBarPreview() {
    RemoteControllerTheme {
        ThirdNavigationTabsBar { }
    }
}

/**
 * Navigation bar for third theme with a segmented control design.
 *
 * Text labels appear animated for the active tab. Maintains exactly three tabs at
 * all times.
 *
 * @param modifier Optional modifier for the container
 * @param onPageChanged Callback with page index (0-2) when tab is selected
 */
@Composable
fun ThirdNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit,
) {
    // The selection is held as three booleans rather than one index. For startPage 0, 1 or 2
    // exactly one flag starts true. For any other value, such as 3 or -1, all three are false and
    // no tab is highlighted.
    var isFirstSelected by remember { mutableStateOf(startPage == 0) }
    var isSecondSelected by remember { mutableStateOf(startPage == 1) }
    var isThirdSelected by remember { mutableStateOf(startPage == 2) }

    // remember keeps its first values across recompositions, so this effect is what re-syncs the
    // flags when startPage changes. For example, startPage going from 0 to 2 sets only
    // isThirdSelected to true. The effect also runs once on first composition, which reassigns the
    // same values.
    LaunchedEffect(startPage) {
        isFirstSelected = startPage == 0
        isSecondSelected = startPage == 1
        isThirdSelected = startPage == 2
    }

    // The outer Row applies the caller's modifier and pushes the bar down by topPadding, which
    // defaults to 12dp.
    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A 100dp corner radius exceeds half the bar's height, so the clip and the bgDark border
        // give the group fully rounded pill ends.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .border(1.dp, bgDark, RoundedCornerShape(100.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab gets its own remembered interaction source and a null indication, so taps
            // show no ripple. Tapping the tab that is already active still calls onPageChanged
            // again.
            ThirdNavTabButton(
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                isActive = isFirstSelected,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The index passed out matches the tab's position: 0 for Navigation, 1 for
                    // Touchpad, 2 for Numpad. Each click handler sets all three flags, which keeps
                    // exactly one tab active after any tap.
                    onPageChanged(0)
                    isFirstSelected = true
                    isSecondSelected = false
                    isThirdSelected = false
                }
            )
            ThirdNavTabButton(
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                isActive = isSecondSelected,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(1)
                    isFirstSelected = false
                    isSecondSelected = true
                    isThirdSelected = false
                }
            )
            ThirdNavTabButton(
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                isActive = isThirdSelected,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onPageChanged(2)
                    isFirstSelected = false
                    isSecondSelected = false
                    isThirdSelected = true
                }
            )
        }
    }
}

/**
 * Individual navigation tab button for third theme.
 *
 * Displays an icon and conditionally shows text label for the active tab.
 * The active tab is highlighted with a gradient background and inner shadow.
 * Inactive tabs use gray-tinted icons with no background.
 *
 * @param modifier Modifier for click handling and layout
 * @param icon Drawable resource ID for the tab icon
 * @param isActive Whether this tab is currently selected
 * @param title Text label to display for active tab
 */
@Composable
fun ThirdNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    isActive: Boolean = false,
) {
    // The caller's modifier, which carries the clickable, wraps the whole Column. As a result the
    // tap area covers the padded pill, not just the icon.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent)
    ) {
        // When inactive, a transparent-to-transparent gradient is used, so the same modifier chain
        // is built in both states and only the colours differ. The inner shadow colour likewise
        // drops to transparent, hiding the shadow. Padding comes last in the chain, so the fill
        // and shadow extend 16dp left and right and 8dp above and below the content.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .background(
                    brush = if (isActive)
                        Brush.verticalGradient(
                            listOf(
                                thirdThemeBtnTopGradient,
                                thirdThemeBtnBottomGradient
                            )
                        ) else
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent
                            )
                        ),
                )
                .innerShadow(
                    shape = RoundedCornerShape(20.dp),
                    color = if (isActive) whiteSecondInnerShadow else Color.Transparent,
                    blur = 3.dp,
                    spread = 2.dp,
                    offsetX = 2.dp,
                    offsetY = (-0.5).dp,
                ).padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon is tinted white on the gradient when active and strokeGray otherwise, so
            // inactive tabs read as muted icons only.
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                tint = if (isActive) Color.White else strokeGray,
            )
            // The label fades and expands in or out as isActive flips, using AnimatedVisibility's
            // default transitions. This widens or narrows the pill, which wrapContentSize in both
            // rows allows.
            AnimatedVisibility(
                visible = isActive
            ) {
                // The font family is rebuilt each time this content composes, from the bundled
                // sf_pro font resource.
                val family = FontFamily(
                    Font(R.font.sf_pro)
                )
                // Turning off includeFontPadding removes the extra top and bottom font padding.
                // This lets the 16sp label sit vertically centred against the icon within the Row.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        ),
                    )
                )
            }
        }
    }
}

/**
 * Previews a single tab whose isActive flips on each tap through local state, so the label
 * animation can be checked on its own.
 */
@Preview(showBackground = true)
@Composable
fun ThirdNavTabPreview() {
    val state = remember { mutableStateOf(false) }
    RemoteControllerTheme {
        ThirdNavTabButton(
            modifier = Modifier.clickable {
                state.value = !state.value
            },
            title = "Navigation",
            icon = R.drawable.gamepad_icon,
            isActive = state.value,
        )
    }
}
