package com.sollano.remotecontroller.ui.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

private val remoteColorScheme = darkColorScheme(
    primary = lightSky,
    background = bgMain,
    surface = bgDark,
    onBackground = textIcon,
    onSurface = textIcon,
    error = lightRed
)

/** The app's colours; text and icons that give no colour of their own take the light content colour of its dark background. */
@Composable
fun RemoteControllerTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = remoteColorScheme) {
        CompositionLocalProvider(LocalContentColor provides remoteColorScheme.onBackground, content = content)
    }
}
