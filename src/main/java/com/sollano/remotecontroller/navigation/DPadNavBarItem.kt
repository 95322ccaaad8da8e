/*
 * Provides a transparent bottom navigation bar and the items that go in it, built on Material 3
 * Compose. DPadNavigationBar wraps NavigationBar and passes the caller's row content straight
 * through. DPadNavigationBarItem is a RowScope extension, so it can only be placed inside that
 * row. Each item stacks an icon over a label in a clickable column. Neither composable tracks
 * which tab is selected, so callers color the icon and label themselves, as the preview does by
 * index.
 */
package com.sollano.remotecontroller.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.utils.DPadIcons

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun DPadNavigationBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // strokeGray becomes the default content color for children that set no color. The transparent
    // container and zero tonal elevation let the screen behind show through without a surface
    // tint.
    NavigationBar(
        modifier = modifier,
        contentColor = strokeGray,
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        content = content
    )
}

/**
 * Takes no selected flag, so any highlight must come from the icon and label lambdas the caller
 * passes.
 */
@Composable
fun RowScope.DPadNavigationBarItem(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
) {
    // weight(1f) splits the row evenly, so four items each get a quarter of its width. The
    // caller's modifier is applied first, and clickable makes the whole weighted area respond to
    // taps.
    Column(
        modifier = modifier.weight(1f).wrapContentHeight().clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon is emitted before label so it sits above it, and Arrangement.Center keeps the pair
        // vertically centered.
        icon()
        label()
    }
}

@Preview
@Composable
fun MoviesNavigationPreview() {
    // Labels and icons are paired by position, so both lists must keep the same order. The loop
    // reads icons[index] and would throw if icons were shorter than labels.
    val labels = listOf("Remote", "Apps", "Cast", "Settings")
    val icons = listOf(
        DPadIcons.remoteIcon,
        DPadIcons.appsIcon,
        DPadIcons.castIcon,
        DPadIcons.settingsIcon,
    )
    RemoteControllerTheme {
        DPadNavigationBar {
            // Index 0 is tinted lightSky to stand for the selected tab, and every other item uses
            // strokeGray.
            labels.forEachIndexed { index, label ->
                DPadNavigationBarItem(
                    onClick = {},
                    icon = {
                        Icon(
                            imageVector = ImageVector.vectorResource(icons[index]),
                            contentDescription = null,
                            tint = if (index == 0) lightSky else strokeGray
                        )
                    },
                    label = {
                        Text(
                            text = label,
                            modifier = Modifier.padding(top = 4.dp),
                            color = if (index == 0) lightSky else strokeGray,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.sf_pro)),
                            fontSize = 14.sp
                        )
                    }
                )
            }
        }
    }
}
