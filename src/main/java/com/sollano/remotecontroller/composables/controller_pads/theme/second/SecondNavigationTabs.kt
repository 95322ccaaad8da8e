/*
 * Draws a bordered, rounded tab bar with three tabs: Navigation, Touchpad and Numpad.
 * SecondNavigationTabsBar keeps one active flag per tab, seeded from startPage and reset whenever
 * startPage changes. Tapping a tab reports its index (0, 1 or 2) through onPageChanged, then marks
 * only that tab active. Each tab is drawn by SecondNavTabButton, which shows just a gray icon when
 * inactive, and a dark rounded fill, white icon and animated title when active.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Preview(showBackground = true)
@Composable
fun NavBarPreview() {
    RemoteControllerTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun NavTabPreview() {
    // The state lives in the preview itself, so tapping the tab in interactive preview switches
    // between the inactive and active looks.
    val active = remember { mutableStateOf(false) }

    RemoteControllerTheme {
        // The clickable goes on the tab's outer Column, so a tap anywhere on the tab, icon or
        // title, flips the state.
        SecondNavTabButton(
            modifier = Modifier.clickable {
                active.value = !active.value
            },
            title = "Navigation",
            icon = R.drawable.gamepad_icon,
            isActive = active.value
        )
    }
}

@Composable
fun SecondNavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    isActive: Boolean = false
){
    // The caller's modifier is applied to this outer Column, so a click handler passed in covers
    // the whole tab, including its padding.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Clip comes before background so the dark fill follows the 14dp corners. Padding comes
        // after background, so the fill also covers the padding area.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(14.dp))
                .background(if (isActive) bgDark else Color.Transparent)
                .padding(vertical = 8.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Icon(
                painter = painterResource(icon),
                tint = if (isActive) Color.White else strokeGray,
                contentDescription = ""
            )

            // The title enters and leaves with AnimatedVisibility's default animation. The active
            // tab grows wider, and tabs next to it in the bar shift as it does.
            AnimatedVisibility(visible = isActive) {
                // includeFontPadding = false drops the platform's extra font padding, which keeps
                // the text centered against the icon.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    color = Color.White
                )
            }
        }
    }

}

@Composable
fun SecondNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit,
){
    // At most one flag is true at a time. A startPage outside 0..2, such as 3, leaves all three
    // false, so no tab is highlighted.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Sync with external page changes
    LaunchedEffect(startPage) {
        // remember uses startPage only on first composition. These assignments move the highlight
        // when the parent passes a new value; for example, 0 to 2 leaves only isActivePad true.
        // The effect does not re-run if the parent passes the same value again.
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }


    Row(
        modifier = modifier
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // The border uses the same 14dp shape as the clip, so the outline matches the rounded
        // corners.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(14.dp))
                .border(width = 1.dp, color = bgDark, shape = RoundedCornerShape(14.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            //Nav Tab
            SecondNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // The callback fires before the local flags change. The highlight moves on
                        // tap whatever the parent does with the index. indication = null removes
                        // the ripple, and each tab remembers its own interaction source.
                        onPageChanged(0)
                        isActiveNav = true
                        isActiveTouch = false
                        isActivePad = false
                    },
                title = "Navigation",
                icon = R.drawable.gamepad_icon,
                isActive = isActiveNav
            )
            //Touch Tab
            SecondNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Same pattern as the Navigation tab: report index 1, then make Touchpad
                        // the only active tab.
                        onPageChanged(1)
                        isActiveNav = false
                        isActiveTouch = true
                        isActivePad = false
                    },
                title = "Touchpad",
                icon = R.drawable.touchpad_icon,
                isActive = isActiveTouch
            )
            //Number Tab
            SecondNavTabButton(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Report index 2, then make Numpad the only active tab; this matches
                        // startPage == 2 in the initial and synced state.
                        onPageChanged(2)
                        isActiveNav = false
                        isActiveTouch = false
                        isActivePad = true
                    },
                title = "Numpad",
                icon = R.drawable.dialpad_icon,
                isActive = isActivePad
            )
        }
    }
}
