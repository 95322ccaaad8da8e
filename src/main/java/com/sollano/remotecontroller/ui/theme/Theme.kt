package com.sollano.remotecontroller.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val remoteColorScheme = darkColorScheme(
    primary = lightSky,
    background = bgMain,
    surface = bgDark,
    onBackground = textIcon,
    onSurface = textIcon,
    error = lightRed
)

@Composable
fun RemoteControllerTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = remoteColorScheme, content = content)
}
