package com.sollano.remotecontroller.ui.viewModels

import androidx.compose.ui.graphics.Color
import com.sollano.remotecontroller.ui.theme.BlueInnerShadow
import com.sollano.remotecontroller.ui.theme.LightSky

/**
 * Unset colors take these defaults; equality compares all three colors.
 */
data class ColorPresets (
    var bgColor: Color = LightSky,
    var shadowColor: Color = BlueInnerShadow,
    var indicationColor: Color = Color.Black
)
