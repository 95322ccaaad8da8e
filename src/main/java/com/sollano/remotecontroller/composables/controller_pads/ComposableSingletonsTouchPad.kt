/*
 * Stores a parameterless composable lambda that only renders `TouchPad`, for reuse as a slot
 * value.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.runtime.Composable

object ComposableSingletonsTouchPad {
    internal val TouchPadContent: @Composable () -> Unit = {
        TouchPad()
    }
}
