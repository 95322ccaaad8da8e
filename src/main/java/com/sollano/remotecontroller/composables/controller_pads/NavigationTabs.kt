/*
 * Draws a rounded bar of three tabs (Navigation, Touchpad and Numpad) that switches between
 * controller pages, plus previews. NavigationTabsBar keeps one boolean per tab, seeds them from
 * startPage and re-syncs them when startPage changes. On a tap it reports the page index 0, 1 or 2
 * through onPageChanged and then marks only that tab active. NavTabButton only renders the
 * isActive it is given: a tinted icon, and when active a filled pill with an inner shadow and an
 * animated label.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.getThemeColors
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Preview
@Composable
fun NavBarPreview() {
    RemoteControllerTheme { }
}

@Composable
fun NavTabButton(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    isActive: Boolean = false,
) {
    // Starts from a default ColorPresets, so the first frame uses those defaults.
    // LaunchedEffect(Unit) runs once each time this button enters composition, and assigning
    // colors recomposes it with the theme colors.
    var colors by remember { mutableStateOf<ColorPresets>(ColorPresets()) }
    LaunchedEffect(Unit) {
        colors = getThemeColors()
    }
    Column(
        modifier =  modifier
            .wrapContentSize()
            .background(color = Color.Transparent)
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A var because the shadow is appended only for the active tab. Clip comes before
        // background so the fill stays inside the rounded shape, and a 200.dp radius, larger than
        // the pill's height, gives fully round ends.
        var modifierBox = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(200.dp))
            .background(color = if (isActive) colors.bgColor else Color.Transparent)
        if (isActive) {
            // Inactive tabs skip this and keep only the transparent background.
            modifierBox = modifierBox.innerShadow(
                RoundedCornerShape(200.dp),
                colors.shadowColor,
                10.dp,
                0.dp,
                0.dp,
                (-0.5).dp,
            )
        }
        // Padding is applied after the clip and fill, so the icon and label sit inset inside the
        // colored pill.
        Row(
            modifier = modifierBox.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inactive icons always use strokeGray, whatever the theme. Only the active icon takes
            // indicationColor.
            Icon(
                painter = painterResource(id = icon), contentDescription = "",
                tint = if (isActive) colors.indicationColor else strokeGray,
            )
            // Only the active tab shows its title, so the bar's width changes as the selection
            // moves.
            AnimatedVisibility(isActive) {
                Text(
                    text = title, modifier = Modifier.padding(start = 8.dp), color = colors.indicationColor,
                    fontSize = 16.sp, fontWeight = FontWeight.W500,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center,
                    style = TextStyle.Default.copy(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                )
            }
        }
    }
}

@Preview
@Composable
fun NavTabPreview() {
    // Local toggle so the preview can show both the active and inactive looks by clicking.
    var state by remember {
        mutableStateOf(false)
    }
    RemoteControllerTheme {
        NavTabButton(title = "Navigation", icon = R.drawable.gamepad_icon,
            isActive = state, modifier = Modifier.clickable {
                state = !state
        })
    }
}

@Composable
fun NavigationTabsBar(
    modifier: Modifier = Modifier,
    startPage: Int = 0,
    onPremiumRequired: (() -> Unit)? = null,
    onPageChanged: (Int) -> Unit
) {
    // Each flag is true only when startPage matches its index. With startPage = 5, all three are
    // false and no tab is highlighted. remember has no key, so these initial values apply only on
    // first composition.
    var isActiveNav by remember { mutableStateOf(startPage == 0) }
    var isActiveTouch by remember { mutableStateOf(startPage == 1) }
    var isActivePad by remember { mutableStateOf(startPage == 2) }

    // Re-applies startPage whenever the caller passes a new value. It runs after the composition
    // that saw that value, so the old highlight can show for that frame.
    androidx.compose.runtime.LaunchedEffect(startPage) {
        isActiveNav = startPage == 0
        isActiveTouch = startPage == 1
        isActivePad = startPage == 2
    }

    Row(
        modifier = modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {

        Row(
            modifier =  modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(200.dp))
                .background(color = bgDark)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // indication = null with its own interaction source removes the ripple. A tap on the
            // already active tab still calls onPageChanged(0). The callback runs before the flags
            // change, and all three flags are set together so exactly one stays true.
            NavTabButton(title = "Navigation", icon = R.drawable.gamepad_icon,
                isActive = isActiveNav, modifier =
                    Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null, onClick = {
                            onPageChanged(0)
                            isActiveNav = true
                            isActiveTouch = false
                            isActivePad = false
                    }
                    )
            )
            // Same pattern for page 1. Only isActiveTouch ends up true.
            NavTabButton(title = "Touchpad", icon = R.drawable.touchpad_icon,
                isActive = isActiveTouch, modifier =
                    Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null, onClick = {
                            onPageChanged(1)
                            isActiveNav = false
                            isActiveTouch = true
                            isActivePad = false
                    }
                    )
            )
            // Same pattern for page 2. Only isActivePad ends up true.
            NavTabButton(title = "Numpad", icon = R.drawable.dialpad_icon,
                isActive = isActivePad, modifier =
                    Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null, onClick = {
                            onPageChanged(2)
                            isActiveNav = false
                            isActiveTouch = false
                            isActivePad = true
                    }
                    )
            )
        }
    }
}
