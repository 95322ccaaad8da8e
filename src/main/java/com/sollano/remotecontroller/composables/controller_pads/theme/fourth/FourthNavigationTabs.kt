/*
 * Draws a three-tab pill bar that switches a remote controller between Navigation, Touchpad and
 * Numpad pages, plus two previews. FourthNavigationTabsBar keeps one remembered boolean per tab
 * and renders each tab through FourthNavTabButton, which always shows an icon and shows the label
 * only while its tab is active. A tap reports page index 0, 1 or 2 to onPageChanged, then sets its
 * own flag true and the other two false. When the caller passes a new startPage, a LaunchedEffect
 * overwrites all three flags to match it.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.utils.innerShadow
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Uses the default isActive = false, so it renders only the gray icon on a transparent pill, with
 * no label.
 */
@Preview(showBackground = true)
@Composable
fun FourthNavBarPreview() {
    RemoteControllerTheme{
        FourthNavTabButton(title = "Navigation", icon = R.drawable.dialpad_icon)
    }
}

/**
 * One pill-shaped tab. icon is a drawable resource ID, and the tint switches between white and
 * strokeGray with isActive.
 */
@Composable
fun FourthNavTabButton(
    modifier: Modifier = Modifier, title: String, icon: Int, isActive: Boolean = false
) {
    Column(modifier = modifier
        .wrapContentSize()
        .background(Color.Transparent)) {
        // Clipping to a 100.dp corner radius rounds the ends fully at this tab's height. The fill
        // and both innerShadow colors are transparent when inactive, so an inactive tab shows just
        // its icon. The shadows use opposite offsets, (-2,-1) and (3,3), to give the active pill
        // two differently colored edges. Padding comes last, so it insets the content inside the
        // shaded area.
        Row(modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(100.dp))
            .background(if (isActive) fourthBtnBg else Color.Transparent)
            .innerShadow(
            shape = RoundedCornerShape(30.dp),
            color = if (isActive) crossBottomShadow else Color.Transparent,
            blur = 6.dp,
            offsetX = (-2).dp,
            offsetY = (-1).dp
        ).innerShadow(
            shape = RoundedCornerShape(30.dp),
            color = if (isActive) crossTopShadow else Color.Transparent,
            blur = 6.dp,
            offsetX = 3.dp,
            offsetY = 3.dp
        )
            .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                tint = if (isActive) Color.White else strokeGray
            )

            // Adds or removes the label with an animation, so the active pill widens to fit the
            // text and the others shrink back to icon width.
            AnimatedVisibility(isActive) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                )
            }
        }
    }
}

/**
 * Shows the full bar with the default startPage of 0, so Navigation is active; the lambda ignores
 * the page index.
 */
@Preview(showBackground = true)
@Composable
fun FourthNavTabPreview() {
    RemoteControllerTheme{
        FourthNavigationTabsBar { /* Param not needed */ }
    }
}

@Composable
fun FourthNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (page: Int) -> Unit
) {
    // Each flag's first value comes from startPage at first composition. For example, startPage =
    // 1 makes only isActiveTouch true. A value outside 0..2, such as 5, leaves all three false, so
    // no tab is highlighted until one is tapped.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Sync the active tab with startPage changes
    LaunchedEffect(startPage) {
        // This runs only when startPage differs from its last value. A tap's selection therefore
        // stays until the caller passes a different startPage. Because the effect runs after
        // composition, the old highlight can show for one frame before this update.
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // This inner row also receives the caller's modifier, so whatever it carries applies here
        // as well. A 1.dp bgDark border on the same round shape then outlines the group.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(100.dp))
                .border(1.dp, bgDark, RoundedCornerShape(100.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab gets its own remembered interaction source, and indication = null removes
            // the tap ripple; the active highlight is the only visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            FourthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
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

            // Same pattern as the first tab, but this one reports page 1 and activates Touchpad.
            val interactionSource2 = remember { MutableInteractionSource() }
            FourthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource2,
                    indication = null,
                    onClick = {
                        onPageChanged(1)
                        isActiveNav = false
                        isActiveTouch = true
                        isActivePad = false
                    }),
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                isActive = isActiveTouch
            )

            // Same pattern again, but this one reports page 2 and activates Numpad, using the
            // dialpad icon.
            val interactionSource3 = remember { MutableInteractionSource() }
            FourthNavTabButton(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource3,
                    indication = null,
                    onClick = {
                        onPageChanged(2)
                        isActiveNav = false
                        isActiveTouch = false
                        isActivePad = true
                    }),
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                isActive = isActivePad
            )
        }

    }
}
