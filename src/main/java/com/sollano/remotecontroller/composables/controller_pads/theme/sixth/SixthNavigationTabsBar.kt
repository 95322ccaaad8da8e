/*
 * Draws a capsule-shaped bar of three icon tabs that switch between pages 0, 1 and 2.
 * SixthNavigationTabsBar keeps one boolean per tab, sets them from startPage, and sets them again
 * whenever startPage changes. Each tab's click reports its index through onPageChanged and then
 * marks only itself as active. SixthNavTabButton draws a single tab and fills the active tab's
 * pill with the background color from the theme presets. The two preview functions render only an
 * empty theme wrapper.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.getThemeColors

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Preview
@Composable
fun SixthNavBarPreview() {
    RemoteControllerTheme { }
}

@Composable
fun SixthNavTabButton(modifier: Modifier = Modifier, icon: Int, isActive: Boolean = false) {
    // Starts from a default ColorPresets, so the first frame uses those defaults until the loaded
    // presets are assigned.
    val presetState = remember { mutableStateOf(ColorPresets()) }
    
    // The Unit key means this runs once each time the tab enters composition, and the assignment
    // to state triggers a recomposition with the loaded colors.
    LaunchedEffect(Unit) { presetState.value = getThemeColors() }
    Column(
        modifier = modifier.wrapContentSize().background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 200.dp corner radius is larger than half the tab's height, so the shape becomes a full
        // capsule. Clipping before background makes the fill follow the rounded shape. Padding
        // after background keeps the padding inside the fill.
        Row(
                modifier = Modifier.wrapContentSize().clip(
                        RoundedCornerShape(
                                200.dp
                        )
                ).background(if (isActive) presetState.value.bgColor else Color.Transparent)
                        .padding(horizontal = 18.dp, vertical = 12.dp)
                ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An active tab gets a black icon on the preset fill, and an inactive tab gets a
            // strokeGray icon on a transparent background.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = if (isActive) Color.Black else strokeGray
            )
        }
    }
}


@Preview
@Composable
fun SixthNavTabPreview() {
    RemoteControllerTheme { }
}

@Composable
fun SixthNavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    topPadding: Dp = 12.dp,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit
) {
    // At most one flag starts true. A startPage outside 0..2 leaves all three false, so no tab is
    // highlighted.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // remember keeps the initial flags across recompositions, so this effect is what reapplies a
    // new startPage. For example, if startPage changes from 0 to 2, only isActivePad becomes true.
    LaunchedEffect(startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The shadow comes before the background so it is drawn beneath the capsule fill, and both
        // use the same 200.dp shape so their outlines match.
        Row(
                modifier = modifier.wrapContentSize().shadow(
                        elevation = 6.dp, shape = RoundedCornerShape(200.dp),
                        ambientColor = Color.Black, spotColor = Color.Black
                ).background(
                        color = sixThemeBtnBg,
                        shape = RoundedCornerShape(200.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab has its own interaction source, and indication = null removes the press
            // ripple from the tab.
            val navSource = remember { MutableInteractionSource() }
            SixthNavTabButton(
                modifier = Modifier.clickable(interactionSource = navSource, indication = null) {
                    // The caller is told about page 0 first, then the local flags switch so that
                    // only this tab is highlighted on the next recomposition.
                    onPageChanged(0)
                    isActiveNav = true
                    isActiveTouch = false
                    isActivePad = false
                },
                icon = R.drawable.gamepad_icon, isActive = isActiveNav
            )
            val touchSource = remember { MutableInteractionSource() }
            SixthNavTabButton(
                modifier = Modifier.clickable(interactionSource = touchSource, indication = null) {
                    // This works the same way as the first tab, but reports page 1 and activates
                    // only the touch tab.
                    onPageChanged(1)
                    isActiveNav = false
                    isActiveTouch = true
                    isActivePad = false
                },
                icon = R.drawable.touchpad_icon, isActive = isActiveTouch
            )
            val padSource = remember { MutableInteractionSource() }
            SixthNavTabButton(
                modifier = Modifier.clickable(interactionSource = padSource, indication = null) {
                    // This reports page 2 and activates only the pad tab, keeping exactly one flag
                    // true after any click.
                    onPageChanged(2)
                    isActiveNav = false
                    isActiveTouch = false
                    isActivePad = true
                },
                icon = R.drawable.dialpad_icon, isActive = isActivePad
            )
        }
    }
}
