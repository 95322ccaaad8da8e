/*
 * Bundles a mutable background, shadow and indication color, defaulting to the light sky, blue
 * inner shadow and black values.
 */
package com.sollano.remotecontroller.ui.viewModels

import androidx.compose.ui.graphics.Color
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.lightSky

data class ColorPresets (
    var bgColor: Color = lightSky,
    var shadowColor: Color = blueInnerShadow,
    var indicationColor: Color = Color.Black
)
