/*
 * Layout callback that records a measured element's width and height into two observable states,
 * converting from pixels to Dp with the given density.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class CenterSizeUpdater(private val density: Density, private val centerW: MutableState<Dp>, private val centerH: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Int.toDp is only available with a Density receiver.
        with(density) {
            centerW.value = coordinates.size.width.toDp()
            centerH.value = coordinates.size.height.toDp()
        }
    }
}
