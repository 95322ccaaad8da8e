/*
 * Records a laid-out composable's pixel size as a dp width and height in two shared states, which
 * DialPadScaleUpdate reads for its height.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class MeasureCenter(private val density: Density, private val centerW: MutableState<Dp>, private val centerH: MutableState<Dp>):(LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // with(density) supplies toDp, which converts integer pixels using the screen density; for
        // example, 600 px at density 2 becomes 300 dp.
        with(density) {
            centerW.value = coordinates.size.width.toDp()
            centerH.value = coordinates.size.height.toDp()
        }
    }
}
